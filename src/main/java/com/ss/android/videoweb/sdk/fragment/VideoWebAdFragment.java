/*
 * Runs an ad landing page that plays a video. onCreateView takes the model from the
 * VideoWebManager singleton, builds a ControllerView driven by a VideoPlayerController and wraps
 * it in a black FrameLayout. onViewCreated then hands that container to a VideoWebPanel for
 * horizontal video or to a VideoWebPlayerLayout otherwise, and starts playback. The playback
 * callback and the report methods turn player events into VideoWebManager.trackEvent calls, each
 * carrying the model's log extra and ad id. Lifecycle methods pause playback in onPause, may
 * resume it in onResume and release it in onDestroy, and two helpers move the video between the
 * container and a small window. Most methods first ask PatchProxy and return early when it reports
 * the call as supported.
 */
package com.ss.android.videoweb.sdk.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.common.BaseVideoLandingFragment;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.player.ControllerView;
import com.ss.android.videoweb.sdk.player.PlaybackCallback;
import com.ss.android.videoweb.sdk.player.VideoPlayerController;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoWebAdFragment extends BaseVideoLandingFragment implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    public Activity hostActivity;
    public VideoWebModel videoModel;
    private ControllerView videoView;
    /**
     * Set by the first onRenderStart so the play event goes out once; once it is true, later
     * render starts return early.
     */
    public boolean adPlayReported;
    private FrameLayout container;
    private VideoPlayerController videoController;
    private int maxVideoWidth;
    /**
     * Set in onPause only when the video was playing and the user had not exited with back;
     * onResume reads it to decide whether to resume, then clears it.
     */
    private boolean wasPlayingOnPause;
    /**
     * Once true, onPause no longer pauses playback.
     */
    private boolean exitedByUser;
    /**
     * onViewCreated creates only one of these two, chosen by isHorizonVideo; the other stays null,
     * which is why the callers null-check both.
     */
    public VideoWebPanel horizonController;
    public VideoWebPlayerLayout portraitController;
    /**
     * Player callback that turns playback events into tracking events. onProgress caches the
     * latest position and total length so onCompletion and onError can report them.
     */
    private PlaybackCallback videoListener = new PlaybackCallback() {
        public static ChangeQuickRedirect patchRedirect;
        private int duration;
        private int videoLength;

        @Override
        public void onProgress(int duration, int videoLength) {
            this.duration = duration;
            this.videoLength = videoLength;
        }

        @Override
        public void onRenderStart(boolean isFirstFrame) {
            if (PatchProxy.proxy(new Object[]{isFirstFrame ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 74730).isSupported) {
                return;
            }
            // Unlike the other callbacks, this one reports under the detail_landingpage category,
            // and only once per fragment.
            if (adPlayReported) {
                return;
            }
            adPlayReported = true;
            JSONObject logExtra = new JSONObject();
            try {
                logExtra.put("log_extra", videoModel.getLogExtra());
                logExtra.put("is_ad_event", 1);
                logExtra.put("refer", "video");
            } catch (JSONException e) {
                // ignore
            }
            VideoWebManager.getInstance().trackEvent(hostActivity, "detail_landingpage", "play",
                    videoModel.getAdId(), 0, logExtra);
        }

        @Override
        public void onCompletion() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74733).isSupported) {
                return;
            }
            JSONObject logExtra = new JSONObject();
            try {
                logExtra.put("duration", duration);
                logExtra.put("video_length", videoLength);
                // Double arithmetic keeps the ratio from truncating to 0: duration 15000 and
                // videoLength 60000 give 0.25 * 100 = 25. If videoLength is still 0, the result is
                // NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                logExtra.put("percent", (int) (1.0 * duration / videoLength * 100));
                logExtra.put("log_extra", videoModel.getLogExtra());
                logExtra.put("is_ad_event", 1);
                logExtra.put("refer", "video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "play_over",
                    videoModel.getAdId(), 0, logExtra);
            // After play_over, the horizontal panel gets pauseAndShowControls and the portrait
            // layout gets collapseWebPlayer; only the one that was created is non-null.
            if (horizonController != null) {
                horizonController.pauseAndShowControls();
            }
            if (portraitController != null) {
                portraitController.collapseWebPlayer();
            }
        }

        @Override
        public void onPause(boolean manually) {
            // Reported on every pause; the manually flag is not part of the payload.
            if (PatchProxy.proxy(new Object[]{manually ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 74731).isSupported) {
                return;
            }
            JSONObject logExtra = new JSONObject();
            try {
                logExtra.put("log_extra", videoModel.getLogExtra());
                logExtra.put("is_ad_event", 1);
                logExtra.put("refer", "video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "play_pause",
                    videoModel.getAdId(), 0, logExtra);
        }

        @Override
        public void onStop() {
            // ignore
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74732).isSupported) {
                return;
            }
            JSONObject logExtra = new JSONObject();
            try {
                logExtra.put("log_extra", videoModel.getLogExtra());
                logExtra.put("is_ad_event", 1);
                logExtra.put("refer", "video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "play_continue",
                    videoModel.getAdId(), 0, logExtra);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, patchRedirect, false, 74734).isSupported) {
                return;
            }
            JSONObject logExtra = new JSONObject();
            try {
                logExtra.put("duration", duration);
                logExtra.put("video_length", videoLength);
                logExtra.put("percent", (int) (1.0 * duration / videoLength * 100));
                logExtra.put("log_extra", videoModel.getLogExtra());
                logExtra.put("is_ad_event", 1);
                logExtra.put("refer", "video");

                // Error details go in a nested ad_extra_data object. errorMsg is left out when it
                // is null or empty, as in the call from onDestroy, which sends only errorCode 0.
                JSONObject adExtra = new JSONObject();
                adExtra.put("errorCode", errorCode);
                if (!TextUtils.isEmpty(errorMsg)) {
                    adExtra.put("errorMsg", errorMsg);
                }
                logExtra.put("ad_extra_data", adExtra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "play_break",
                    videoModel.getAdId(), 0, logExtra);
        }

        @Override
        public void onPlay() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74729).isSupported) {
                return;
            }
            JSONObject logExtra = new JSONObject();
            try {
                logExtra.put("log_extra", videoModel.getLogExtra());
                logExtra.put("is_ad_event", 1);
                logExtra.put("refer", "video");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "replay",
                    videoModel.getAdId(), 0, logExtra);
        }

        @Override
        public void onRelease() {
            // ignore
        }

        @Override
        public void onFullscreenChanged() {
            // ignore
        }

        @Override
        public void onVolumeChanged() {
            // ignore
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, savedInstanceState}, this, patchRedirect, false, 74740);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Kept in a field because the callbacks and report methods pass it to trackEvent.
        hostActivity = getActivity();
        // Without a model there is nothing to play, so the page is closed.
        videoModel = VideoWebManager.getInstance().getModel();
        if (videoModel == null) {
            hostActivity.finish();
            return null;
        }
        videoView = new ControllerView(hostActivity);
        videoController = new VideoPlayerController(videoView);
        videoController.setPlaybackListener(videoListener);
        if (videoModel != null) {
            videoController.setMuted(videoModel.isVideoMute());
        }
        // Screen width minus 8dp; moveToSmallWindow lines up the small video's right edge with
        // this value.
        maxVideoWidth = DisplayUtils.getScreenWidth(getContext()) - (int) DisplayUtils.dip2Px(getContext(), 8);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // For horizontal video the player sits in a full-size FrameLayout built here, at full
        // width with wrap-content height. Otherwise the container comes from an inflated layout,
        // and the video view is not added here; it goes to VideoWebPlayerLayout in onViewCreated.
        if (videoModel.isHorizonVideo()) {
            container = new FrameLayout(hostActivity);
            container.setBackgroundColor(Color.BLACK);
            container.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            container.addView(videoView);
        } else {
            container = (FrameLayout) inflater.inflate(2131494084, parent, false);
        }
        container.setBackgroundColor(Color.BLACK);
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 74739).isSupported) {
            return;
        }
        // have to set a listener to avoid touch event pass through
        view.setOnTouchListener(this);

        // Only the horizontal branch sizes the view to the model's video dimensions; the portrait
        // branch passes the view to the layout instead.
        if (videoModel.isHorizonVideo()) {
            horizonController = new VideoWebPanel(this, container, videoModel, false);
            videoView.setVideoSize(videoModel.getVideoWidth(), videoModel.getVideoHeight(), true);
        } else {
            portraitController = new VideoWebPlayerLayout(this, container, videoView, videoModel);
        }

        // ADX videos are played with an empty video id, so only the URL and the ADX flag identify
        // them; other videos pass their id as well.
        videoController.playVideo(videoModel.isAdxVideo() ? "" : videoModel.getVideoId(),
                videoModel.getVideoUrl(), videoModel.isAdxVideo());

        // The external ad listener only gets the view after playback has been requested.
        if (VideoWebManager.getInstance().getAdListener() != null) {
            VideoWebManager.getInstance().getAdListener().onVideoViewCreated(videoView);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74743).isSupported) {
            return;
        }
        super.onResume();
        // videoController stays null when onCreateView finished the activity for a missing model,
        // so this guard skips all player work in that case.
        if (videoController != null) {
            // Only the portrait branch resumes, and only if onPause had paused the video and it is
            // not already playing; the horizontal branch just lays out to the current video
            // height. The flag is cleared either way, so an old pause cannot cause a later resume.
            if (videoModel.isHorizonVideo()) {
                horizonController.setupLayout(videoView.getVideoHeight());
            } else {
                portraitController.restorePlayer();

                if (!videoController.isPlayingNow() && wasPlayingOnPause) {
                    videoController.resume();
                }
            }
            wasPlayingOnPause = false;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74745).isSupported) {
            return;
        }
        super.onDestroy();
        if (videoController != null) {
            // If playback is not paused when the fragment goes away, the error callback reports a
            // play_break with code 0 and no message, so unfinished viewing is still tracked with
            // its last cached progress.
            if (!videoController.isPausedNow()) {
                videoListener.onError(0, "");
            }
            if (portraitController != null) {
                portraitController.releasePlayer();
            }
            VideoWebManager.getInstance().getController().clearFragment();
            videoController.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, patchRedirect, false, 74744).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Passed to whichever controller onViewCreated built; the other is null.
        if (horizonController != null) {
            horizonController.onConfigurationChanged(newConfig);
        }
        if (portraitController != null) {
            portraitController.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onBackPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74742);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Log.d("VideoWebAd", "onBackPressed: ");
        // While the controller reports its view as available, back returns true and the page stays
        // open; otherwise the activity is finished and false is returned.
        if (videoController != null && videoController.isViewAvailable()) return true;
        getActivity().finish();
        // finish only schedules teardown, so setting the flag after it still comes before the
        // onPause that finish triggers.
        exitedByUser = true;
        return false;
    }

    public VideoPlayerController getVideoController() {
        return videoController;
    }

    public void closeActivity() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74735).isSupported) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74746).isSupported) {
            return;
        }
        // isPlaying is checked first, so a video the user had already paused is not flagged and
        // will not auto-resume.
        if (videoController != null && videoController.isPlaying()) {
            if (!exitedByUser) {
                videoController.pause();
                wasPlayingOnPause = true;
            }
        }
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    void moveToSmallWindow(RelativeLayout smallWindow) {
        if (PatchProxy.proxy(new Object[]{smallWindow}, this, patchRedirect, false, 74736).isSupported) {
            return;
        }
        // The cast needs the video view to sit in a FrameLayout, the container. When the view is
        // added to smallWindow, Android converts these params to RelativeLayout ones, which the
        // cast in restoreFromSmallWindow relies on.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        int videoWidth = (int) DisplayUtils.dip2Px(getContext(), 178);
        int videoHeight = (int) DisplayUtils.dip2Px(getContext(), 100);
        int videoMargin = (int) DisplayUtils.dip2Px(getContext(), 52);

        lp.width = videoWidth;
        lp.height = videoHeight;
        lp.gravity = Gravity.START;
        // A left margin of maxVideoWidth minus width puts the right edge 8dp from the screen edge.
        // With a 1080px screen at density 3, maxVideoWidth is 1056, the width is 534 and the left
        // margin is 522; the top margin is 52dp.
        lp.setMargins(maxVideoWidth - lp.width, videoMargin, 0, 0);

        // The view must leave the container before smallWindow.addView, because a view that still
        // has a parent cannot be added to another one.
        container.removeView(videoView);
        videoView.setPlayMode(2);
        videoView.setVideoSize(videoWidth, videoHeight, false);
        videoController.resume();
        videoView.setLayoutParams(lp);
        smallWindow.addView(videoView);
    }

    void restoreFromSmallWindow(RelativeLayout smallWindow) {
        if (PatchProxy.proxy(new Object[]{smallWindow}, this, patchRedirect, false, 74741).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        int videoWidth = videoModel.getVideoWidth();
        int videoHeight = videoModel.getVideoHeight();

        lp.width = videoWidth;
        lp.height = videoHeight;
        lp.setMargins(0, 0, 0, 0);

        smallWindow.removeView(videoView);
        videoView.setPlayMode(1);
        videoView.setVideoSize(videoWidth, videoHeight, true);
        videoController.resume();
        // Index 0 puts the video back under the container's other children, so it is drawn first.
        container.addView(videoView, 0, lp);
    }

    /**
     * The three report methods share one payload shape and differ only in the event label and
     * refer value: othershow and close use resize_window, and auto_full_page uses landing_page.
     */
    public void reportOtherShow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74737).isSupported) {
            return;
        }
        JSONObject logExtra = new JSONObject();
        try {
            logExtra.put("refer", "resize_window");
            logExtra.put("log_extra", videoModel.getLogExtra());
            logExtra.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "othershow",
                videoModel.getAdId(), 0, logExtra);
    }

    public void reportClose() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74747).isSupported) {
            return;
        }
        JSONObject logExtra = new JSONObject();
        try {
            logExtra.put("refer", "resize_window");
            logExtra.put("log_extra", videoModel.getLogExtra());
            logExtra.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "close",
                videoModel.getAdId(), 0, logExtra);
    }

    public void reportAutoFullPage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 74738).isSupported) {
            return;
        }
        JSONObject logExtra = new JSONObject();
        try {
            logExtra.put("refer", "landing_page");
            logExtra.put("log_extra", videoModel.getLogExtra());
            logExtra.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoWebManager.getInstance().trackEvent(hostActivity, "landing_ad", "auto_full_page",
                videoModel.getAdId(), 0, logExtra);
    }
}
