/*
 * Shows an ad video as a resizable header above a web page fragment inside a scrolling container,
 * and reports the ad's playback as tracking events. onCreateView inflates the layout and then, in
 * this order, reads the header heights from the arguments, builds and starts the player from the
 * shared model, and places the player, the web fragment and the scroll callback. The scroller
 * reports height and play-mode changes through ScrollCallback, which rescales the video or moves
 * it between the header and a small window over the page. The playback listener turns player
 * callbacks into landing_ad events carrying the model's log extra and ad id.
 */
package com.ss.android.videoweb.sdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.R;
import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.player.ControllerView;
import com.ss.android.videoweb.sdk.player.VideoPlayerController;
import com.ss.android.videoweb.sdk.player.PlaybackCallback;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.VideoWebController;
import com.ss.android.videoweb.sdk.SmallWindowHelper;
import com.ss.android.videoweb.sdk.view.DefaultWebViewPresenter;
import com.ss.android.videoweb.sdk.view.ScrollCallback;
import com.ss.android.videoweb.sdk.view.SimpleWebViewPresenter;
import com.ss.android.videoweb.sdk.view.VideoWebScroller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video Ad and Web fragment
 * a scrollable view with a video player as the header and a web fragment below it
 */
public class VideoWebAdScrollFragment extends Fragment {
    /**
     * Passed to each PatchProxy.proxy call made by the fragment's own methods; the anonymous
     * classes below declare their own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ViewGroup rootView;
    public ControllerView videoView;
    public VideoTitleBar titleBar;
    public FrameLayout playerContainer;
    public VideoWebModel videoModel;

    /**
     * Set on the first render start, so the auto_play or play event goes out at most once per
     * fragment instance, however often rendering restarts.
     */
    public boolean adEventSent;

    private VideoWebController webPresenterHelper;
    private SmallWindowHelper webViewPresenter;
    private VideoWebScroller scroller;
    /**
     * headerOriHeight becomes the header's layout height in setupViews, and both heights are
     * handed to the scroller in onResume.
     */
    private int headerMinHeight;
    private int headerOriHeight;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, its result is returned and the method
        // body is skipped; the same guard opens the other methods.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, 74761);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Without a model there is nothing to play, so the page is closed.
        if (VideoWebManager.getInstance().getModel() == null) {
            getActivity().finish();
            return null;
        }
        // The order below matters: setupViews needs headerOriHeight from readArguments and the
        // videoView and videoModel built by initVideo.
        rootView = (ViewGroup)inflater.inflate(R.layout.fragment_wrapped_web_ad, container, false);
        readArguments();
        initVideo();
        setupViews();
        return rootView;
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74760).isSupported) {
            return;
        }
        // Bundle.getInt gives 0 for a missing key, so absent arguments leave both heights at 0.
        headerMinHeight = getArguments().getInt("key_header_min_height");
        headerOriHeight = getArguments().getInt("key_header_ori_height");
    }

    private void initVideo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74762).isSupported) {
            return;
        }

        // The player is created and started before it is attached to any container; mute and video
        // size come from the shared model.
        videoView = new ControllerView(getContext());
        VideoPlayerController controller = new VideoPlayerController(videoView);
        controller.setPlaybackListener(videoListener);
        videoModel = VideoWebManager.getInstance().getModel();
        controller.setMuted(videoModel.isVideoMute());
        videoView.setVideoSize(videoModel.getVideoWidth(), videoModel.getVideoHeight(), true);
        controller.playVideo(videoModel.getVideoId(), videoModel.getVideoUrl(), false);

        // Works only because rootView was inflated before initVideo runs.
        titleBar = rootView.findViewById(R.id.title_wrapper);
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74758).isSupported) {
            return;
        }
        playerContainer = rootView.findViewById(R.id.actionbar_video_layout);
        // The cast requires the header container to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
        params.height = headerOriHeight;
        playerContainer.setLayoutParams(params);

        // Scale the video width to the header height, keeping its aspect ratio
        float videoWidth = (float) (headerOriHeight * videoModel.getVideoWidth()) / (float) videoModel.getVideoHeight();
        // For a 600 high header and a 1280x720 video, the width is 600*1280/720 = 1066.67, cut to
        // 1066; the height fills the header and the video is centred in it.
        FrameLayout.LayoutParams vLayoutParams = new FrameLayout.LayoutParams((int) (videoWidth), ViewGroup.LayoutParams.MATCH_PARENT);
        vLayoutParams.gravity = Gravity.CENTER;
        playerContainer.addView(videoView, vLayoutParams);

        webPresenterHelper = VideoWebManager.getInstance().getController();
        // Chooses which presenter is later given to the scroller; both wrap the same controller
        // from the manager.
        if (VideoWebManager.getInstance().isEnabled()) {
            webViewPresenter = new DefaultWebViewPresenter(webPresenterHelper);
        } else {
            webViewPresenter = new SimpleWebViewPresenter(webPresenterHelper);
        }

        // If creating or committing the web fragment throws, the trace is printed and the page
        // stays up with only the video header; commitAllowingStateLoss lets the commit run even
        // after state was saved.
        try {
            getChildFragmentManager().beginTransaction().replace(R.id.wrapped_fragment_container,
                    webPresenterHelper.createFragment(videoModel), "webFrgTag").commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The scroller is only configured here; its setup with heights and presenter waits until
        // onResume.
        scroller = rootView.findViewById(R.id.parent);
        scroller.setScrollCallback(new ScrollCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onHeightChanged(int newHeight) {
                if (PatchProxy.proxy(new Object[]{newHeight}, this, quickRedirect, false, 74750).isSupported) {
                    return;
                }

                // Resize the video view to the new header height
                float videoWidth = (float) (videoModel.getVideoWidth() * newHeight) / (float) videoModel.getVideoHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                // The height becomes a fixed value rather than MATCH_PARENT; for example newHeight
                // 300 with a 1280x720 video gives a width of 533.
                params.height = newHeight;
                params.width = (int) (videoWidth);
                videoView.setLayoutParams(params);
            }

            @Override
            public void onPlayModeChanged(int from, int to) {
                if (PatchProxy.proxy(new Object[]{from, to}, this, quickRedirect, false, 74749).isSupported) {
                    return;
                }

                // Mode 2 moves the video out of the header into rootView and shows the title bar;
                // mode 1 reverses this, and other target modes change nothing.
                if (to == 2) {
                    titleBar.setVisibility(View.VISIBLE);
                    playerContainer.removeView(videoView);

                    // The current params are reused, so the small window keeps the size set by the
                    // last onHeightChanged and only its gravity changes to RIGHT.
                    FrameLayout.LayoutParams smallVParam = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                    videoView.setPlayMode(2);
                    smallVParam.gravity = Gravity.RIGHT;
                    rootView.addView(videoView, smallVParam);
                } else if (to == 1) {
                    titleBar.setVisibility(View.GONE);
                    // Move the video back into the header on the next message loop pass
                    new Handler().post(new Runnable() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74748).isSupported) {
                                return;
                            }
                            // The view must be removed from rootView before it is added to
                            // playerContainer, because a view can have only one parent.
                            rootView.removeView(videoView);
                            FrameLayout.LayoutParams vParam = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                            vParam.gravity = Gravity.CENTER;
                            videoView.setPlayMode(1);
                            playerContainer.addView(videoView, vParam);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74759).isSupported) {
            return;
        }
        super.onResume();
        // scroller is still null when onCreateView finished the activity for lack of a model,
        // since setupViews then never ran.
        if (scroller != null) {
            scroller.setup(playerContainer, webViewPresenter, headerMinHeight, headerOriHeight);
        }
    }

    private PlaybackCallback videoListener = new PlaybackCallback() {
        public static ChangeQuickRedirect quickRedirect;
        // Latest position and length from onProgress, read by onCompletion and onError; both stay
        // 0 until the first progress callback.
        private int duration;
        private int videoLength;

        @Override
        public void onRenderStart(boolean isFirst) {
            if (PatchProxy.proxy(new Object[]{new Byte(isFirst ?(byte) (1) :(byte) (0))}, this, quickRedirect, false, 74752).isSupported) {
                return;
            }

            // The flag lives on the fragment, not on this listener, so it is shared with any other
            // code that reads or resets adEventSent.
            if (!adEventSent) {
                adEventSent = true;
                if (VideoWebManager.getInstance().getEventTracker() != null) {
                    JSONObject eventExtra = new JSONObject();
                    try {
                        eventExtra.put("log_extra", videoModel.getLogExtra());
                        eventExtra.put("is_ad_event", 1);
                        eventExtra.put("refer", "video");
                    } catch (JSONException ignored) {
                    }
                    String label;
                    // isFirst marks the render that started on its own, reported as auto_play; any
                    // later first-sent render is reported as play.
                    if (isFirst) {
                        label = "auto_play";
                    } else {
                        label = "play";
                    }
                    VideoWebManager.getInstance().getEventTracker().trackEvent(getContext(),"landing_ad", label, videoModel.getAdId(), 0L, eventExtra);
                }
            }
        }

        @Override
        public void onPause(boolean isManually) {
            if (PatchProxy.proxy(new Object[]{new Byte(isManually ?(byte) (1) :(byte) (0))}, this, quickRedirect, false, 74753).isSupported) {
                return;
            }

            // Each pause is tracked as play_pause with the same three extra fields used by the
            // other events.
            JSONObject eventExtra = new JSONObject();
            try {
                eventExtra.put("log_extra", videoModel.getLogExtra());
                eventExtra.put("is_ad_event", 1);
                eventExtra.put("refer", "video");
            } catch (JSONException ignored) {
            }
            if (VideoWebManager.getInstance().getEventTracker() != null) {
                VideoWebManager.getInstance().getEventTracker().trackEvent(getContext(), "landing_ad", "play_pause", videoModel.getAdId(), 0L, eventExtra);
            }
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74754).isSupported) {
                return;
            }

            // Tracked as play_continue when the player resumes.
            JSONObject eventExtra = new JSONObject();
            try {
                eventExtra.put("log_extra", videoModel.getLogExtra());
                eventExtra.put("is_ad_event", 1);
                eventExtra.put("refer", "video");
            } catch (JSONException ignored) {
            }
            if (VideoWebManager.getInstance().getEventTracker() != null) {
                VideoWebManager.getInstance().getEventTracker().trackEvent(getContext(), "landing_ad", "play_continue", videoModel.getAdId(), 0L, eventExtra);
            }
        }

        @Override
        public void onCompletion() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74755).isSupported) {
                return;
            }

            JSONObject eventExtra = new JSONObject();
            try {
                // For example, duration 15000 and videoLength 30000 give percent (int)(0.5 * 100)
                // = 50.
                eventExtra.put("duration", duration);
                eventExtra.put("video_length", videoLength);
                eventExtra.put("percent", (int)((1.0 * duration / videoLength) * 100));
                eventExtra.put("log_extra", videoModel.getLogExtra());
                eventExtra.put("is_ad_event", 1);
                eventExtra.put("refer", "video");
            } catch (JSONException ignored) {
            }
            if (VideoWebManager.getInstance().getEventTracker() != null) {
                VideoWebManager.getInstance().getEventTracker().trackEvent(getContext(),"landing_ad", "play_over", videoModel.getAdId(), 0L, eventExtra);
            }
        }

        @Override
        public void onStop() {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, quickRedirect, false, 74756).isSupported) {
                return;
            }

            JSONObject eventExtra = new JSONObject();
            try {
                eventExtra.put("duration", duration);
                eventExtra.put("video_length", videoLength);
                eventExtra.put("percent", (int)((1.0 * duration / videoLength) * 100));
                eventExtra.put("log_extra", videoModel.getLogExtra());
                eventExtra.put("is_ad_event", 1);
                eventExtra.put("refer", "video");

                // Error details go in a nested ad_extra_data object; errorMsg is added only when
                // it is neither null nor empty, while errorCode is always added.
                JSONObject temp = new JSONObject();
                temp.put("errorCode", errorCode);
                if (!TextUtils.isEmpty(errorMsg)) {
                    temp.put("errorMsg", errorMsg);
                }
                eventExtra.put("ad_extra_data", temp);
            } catch (JSONException ignored) {
            }
            if (VideoWebManager.getInstance().getEventTracker() != null) {
                VideoWebManager.getInstance().getEventTracker().trackEvent(getContext(),"landing_ad", "play_break", videoModel.getAdId(), 0L, eventExtra);
            }
        }

        @Override
        public void onProgress(int duration, int videoLength) {
            // Only stores the values; no event is sent on progress.
            this.duration = duration;
            this.videoLength = videoLength;
        }

        @Override
        public void onPlay() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74751).isSupported) {
                return;
            }

            // Tracked under the replay label, unlike the first render start, which uses auto_play
            // or play.
            JSONObject eventExtra = new JSONObject();
            try {
                eventExtra.put("log_extra", videoModel.getLogExtra());
                eventExtra.put("is_ad_event", 1);
                eventExtra.put("refer", "video");
            } catch (JSONException ignored) {
            }
            if (VideoWebManager.getInstance().getEventTracker() != null) {
                VideoWebManager.getInstance().getEventTracker().trackEvent(getContext(),"landing_ad", "replay", videoModel.getAdId(), 0L, eventExtra);
            }
        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onFullscreenChanged() {

        }

        @Override
        public void onVolumeChanged() {

        }
    };
}
