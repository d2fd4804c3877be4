/*
 * Runs a landing page that pairs an ad video with a web page, using a model held by the
 * VideoWebManager singleton. onCreate loads the model. onCreateView inflates the root view and
 * builds the video view, the bottom guide bar and the download bar. onViewCreated wires a
 * VideoController, a PlaybackLogger subclass and a PlayModeController that moves the video between
 * the normal, full-screen and floating containers. Scroll fractions from LandingAppBarHelper then
 * drive playback, small-window mode, the guide bar and a bouncing slide hint, the last timed
 * through DelayedMessageHandler message 10001.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.AppDownloadManager;
import com.ss.android.videoweb.sdk.AdActionHandler;
import com.ss.android.videoweb.sdk.LandingPageListener;
import com.ss.android.videoweb.sdk.common.BaseVideoLandingFragment;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;
import com.ss.android.videoweb.sdk.fragment2.webview.VideoAdDetailWebViewManager;
import com.ss.android.videoweb.sdk.listener.AdEventListener;
import com.ss.android.videoweb.sdk.utils.DelayedMessageHandler;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.utils.LandingInterpolators;
import com.ss.android.videoweb.sdk.utils.LogUtils;
import com.ss.android.videoweb.sdk.video2.DetailVideoView2;
import com.ss.android.videoweb.sdk.video2.VideoController;
import com.ss.android.videoweb.sdk.video2.VideoPlayerController;
import com.ss.android.videoweb.sdk.view.VideoLandingRootView;
import com.ss.android.videoweb.sdk.widget.DownloadProgressView;
import com.ss.android.videoweb.sdk.widget.VideoLandingAppBarLayout;
import com.ss.android.videoweb.sdk.widget.VideoLandingTitleBar;
import com.ss.android.videoweb.sdk.widget.bottombar.AbsBottomGuideBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the delayed message, scroll fraction, playback and landing page callbacks, so each
 * helper it creates can call back into this one object.
 */
public class VideoLandingFragment extends BaseVideoLandingFragment
        implements DelayedMessageHandler.MessageListener,
        LandingAppBarHelper.ScrollFractionListener,
        VideoPlaybackListener,
        LandingPageListener {
    /**
     * Passed to every PatchProxy.proxy call below together with a per-method integer; when the
     * proxy reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Takes no arguments; all state is read later from VideoWebManager in onCreate.
     */
    public static VideoLandingFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 74979);
        if (result.isSupported) {
            return (VideoLandingFragment) result.result;
        }
        return new VideoLandingFragment();
    }

    /**
     * Created lazily by updateSlideHint only for immersive vertical models, so it stays null for
     * every other model.
     */
    public ImageView slideHintView;
    /**
     * Built on the first animateSlideHint(true) and reused after that; its listeners are removed
     * and it is cancelled in onDestroy.
     */
    private ObjectAnimator slideHintAnimator;
    /**
     * Taken from VideoWebManager in onCreate; when it is null the activity is finished and view
     * setup stops early.
     */
    public VideoWebModel videoModel;
    public DetailVideoView2 videoView;
    /**
     * Created in onViewCreated after the containers are bound; the pending tasks given to the
     * containers read this field when they run, not when they are added.
     */
    public PlayModeController playbackController;
    private FullScreenVideoContainer fullScreenContainer;
    private LandingVideoContainer normalVideoContainer;
    private BaseNestedViewContainer nestedWebContainer;
    public FloatingVideoContainer floatingContainer;
    public VideoPlayerController videoPlayer;
    private VideoLandingRootView rootView;
    private VideoLandingTitleBar titleBar;
    /**
     * A PlaybackLogger subclass built in initVideoController; its callbacks retry the guide bar on
     * progress, collapse the app bar on completion and can swallow a pause during auto-slide.
     */
    private PlaybackLogger videoWindowController;
    /**
     * Created in onViewCreated; its isExpanded state gates the guide bar and every
     * click-to-collapse handler of the bottom bar.
     */
    public LandingAppBarHelper webViewController;
    private DownloadStatusListener downloadListener;
    public AbsBottomGuideBar bottomGuideBar;
    private VideoControllerLifecycleObserver controllerLifecycleObserver;
    /**
     * True from a down or move event until the matching up or cancel; it is only ever set for
     * immersive videos, because setupTouchListener returns early otherwise.
     */
    public boolean userTouching;
    /**
     * Written only by the delayed runnable in showGuideBarIfReady; while true, the next check
     * shows the bar at once.
     */
    public boolean guideBarPending;
    /**
     * Set by autoSlideToWebPage and cleared by clearAutoSlide or by the first pause seen in the
     * logger's onPause while it is set.
     */
    public boolean autoSlideToWeb;
    private DownloadProgressView downloadProgressView;
    private AdEventListener adListener;
    public VideoAdDetailWebViewManager landingHelper;
    /**
     * Set when onCreateView gives up early, so onViewCreated skips wiring views that were never
     * looked up.
     */
    private boolean finishRequested;
    private DelayedMessageHandler delayedHandler;
    /**
     * Set when an auto-slide pause is swallowed; resumeSmallWindowVideo consumes it to log a
     * single play event.
     */
    public boolean resumeSmallWindow;
    /**
     * Set by the floating container's pending task; once true, reaching fraction 1 no longer
     * requests the small window.
     */
    public boolean videoReturned;
    /**
     * Starts true so the guide bar is not held back when no shared element transition runs;
     * setupSharedElementTransition turns it false until the transition ends or is cancelled.
     */
    public boolean transitionEnded = true;
    /**
     * Makes the detail_show event fire at most once per fragment.
     */
    private boolean shouldReportShow = true;
    /**
     * Elapsed realtime taken right after playVideo; while it is zero, buildDurationJson leaves the
     * duration out.
     */
    private long startTime;
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 74952).isSupported) {
            return;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 74946).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The model comes from process-wide state in VideoWebManager rather than from fragment
        // arguments.
        videoModel = VideoWebManager.getInstance().getModel();
        if (videoModel == null && getActivity() != null) {
            getActivity().finish();
        } else if (videoModel.isUseTransition()) {
            setupSharedElementTransition();
        }
        // Must exist before onCreateView, because updateSlideHint there can post message 10001
        // through this handler.
        delayedHandler = new DelayedMessageHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                quickRedirect, false, 74955);
        if (result.isSupported) {
            return (View) result.result;
        }
        View contentView = inflater.inflate(2131494087, container, false);
        // A clickable root consumes touch and click events, so they do not fall through to views
        // beneath the fragment.
        contentView.setClickable(true);

        // Returning the inflated view instead of null still lets onViewCreated run, which then
        // stops on finishRequested.
        if (videoModel == null) {
            finishRequested = true;
            finishActivity();
            return contentView;
        } else if (!videoModel.isUseTransition()) {
            contentView.setBackgroundColor(Color.BLACK);
        }
        // All sub-containers are fetched from the root view after it has applied the model's
        // layout, so the model must be non-null at this point.
        rootView = contentView.findViewById(2131299307);
        ((VideoLandingRootView)rootView).applyModelLayout(videoModel);
        titleBar = ((VideoLandingRootView)rootView).getTitleBar();
        normalVideoContainer = ((VideoLandingRootView)rootView).getNormalVideoContainer();
        nestedWebContainer = ((VideoLandingRootView)rootView).getNestWebViewContainer();
        fullScreenContainer = ((VideoLandingRootView)rootView).getFullScreenVideoContainer();
        floatingContainer = ((VideoLandingRootView)rootView).getFloatingVideoContainer();
        // A null context with a live activity also aborts setup; the containers above were looked
        // up but are never bound.
        if (getContext() == null && getActivity() != null) {
            finishRequested = true;
            getActivity().finish();
            return contentView;
        }
        // The video view is built here but bound to a player only in onViewCreated, after
        // initVideoController has created the controller.
        videoView = new DetailVideoView2(getContext());
        // The scale type is picked in order: immersive transition first, then immersive vertical,
        // then the default value.
        if (videoModel.isImmersiveTransition()) {
            videoView.setScaleType(9);
        } else if (videoModel.isImmersiveVertical()) {
            videoView.setScaleType(6);
        } else{
            videoView.setScaleType(3);
        }
        // Schedules the first slide hint for immersive vertical models; for other models
        // updateSlideHint returns at once.
        updateSlideHint(true);
        // The guide bar must exist before onViewCreated, which hands bottomGuideBar to the
        // floating container and to LandingAppBarHelper.
        initBottomBar(videoModel);
        bindDownloadAd(videoModel);
        return contentView;
    }

    /**
     * Adds a 60dp download bar pinned to the bottom of the root view and binds it to download
     * callbacks, but only when the model allows the button and progress view. The bar is inserted
     * at the index of the full-screen container, so it is drawn beneath that container.
     */
    private void bindDownloadAd(final VideoWebModel videoInfo) {
        if (PatchProxy.proxy(new Object[]{videoInfo}, this, quickRedirect, false, 74956).isSupported) {
            return;
        }
        if (getContext() == null || videoModel == null || !videoModel.canShowButtonAndProgressView()) {
            return;
        }
        downloadProgressView = new DownloadProgressView(getContext());
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, (int)DisplayUtils.dp2px(getContext(), 60));
        layoutParams.gravity = Gravity.BOTTOM;

        ((VideoLandingRootView)rootView).addView(downloadProgressView, ((VideoLandingRootView)rootView).indexOfChild(
                fullScreenContainer), layoutParams);
        downloadProgressView.setIdleTextColor(getResources().getColor(2131100429));
        downloadProgressView.setFinishTextColor(getResources().getColor(2131100441));
        downloadProgressView.setDownloadingTextColor(getResources().getColor(2131100441));
        downloadProgressView.setReachedColor(getResources().getColor(2131100429));
        downloadProgressView.setUnreachedColor(getResources().getColor(2131100428));
        downloadProgressView.setDownloadingBackground(2131233072);
        downloadProgressView.setIdleBackgroundRes(2131233073);
        downloadProgressView.setRadius((int)DisplayUtils.dp2px(getContext(), 0));
        downloadProgressView.setHorizonPadding(DisplayUtils.dp2px(getContext(), 15));
        downloadProgressView.setVerticalPadding(DisplayUtils.dp2px(getContext(), 10));
        // DownloadStatusListener turns download state callbacks into status, text and progress on
        // this view.
        downloadListener = new DownloadStatusListener(downloadProgressView);
        downloadProgressView.setRadius((int)DisplayUtils.dp2px(getContext(), 4));
        AppDownloadManager downloadManager = VideoWebManager.getInstance().getInteractor();
        if (downloadManager != null) {

            // The extras tell the download manager whether the video is immersive, as 1 or 0; a
            // JSONException only prints a stack trace and the bind still goes ahead.
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.put("is_immersive", videoModel.isImmersiveVideo() ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VideoWebManager.getInstance().trackAdLabelEvent("VideoLandingFragment", "bindDownloadAd");
            downloadManager.bindDownload(getContext(), videoInfo.getAdId(), videoInfo.getDownloadUrl() + "webviewPG", downloadListener, videoInfo, extraJson);
        }
        downloadProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 74924).isSupported) {
                    return;
                }
                // A click reaches the download manager only for download ads with a non-empty URL
                // and a registered manager; otherwise it does nothing.
                if (videoModel.isDownloadAd() && !TextUtils.isEmpty(videoModel.getDownloadUrl())) {
                    AppDownloadManager dlManager = VideoWebManager.getInstance().getInteractor();
                    if (dlManager != null) {
                        dlManager.handleDownloadClick(getContext(), videoModel.getDownloadUrl(), videoModel);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, quickRedirect, false, 74972).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        if (finishRequested) {
            return;
        }
        // initVideoController has to run first: it creates videoPlayer and videoWindowController,
        // which the bind calls and setModeHandler below depend on.
        initVideoController();
        setupTouchListener();

        videoView.bind(videoModel, videoPlayer);
        // The video view's toggle drives the play mode: on asks for landscape, off asks for
        // portrait.
        videoView.setActionCallback(new DetailVideoView2.ActionCallback() {
            @Override
            public void onActionToggled(boolean on) {
                if (PatchProxy.proxy(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                        74910).isSupported) {
                    return;
                }
                if (on) {
                    playbackController.requestLandscape();
                } else {
                    playbackController.requestPortrait();
                }
            }
        });

        if (VideoWebManager.getInstance().getAdListener() != null) {
            VideoWebManager.getInstance().getAdListener().onVideoViewCreated(videoView);
        }
        // Close finishes the activity directly, back goes through onBackPressed so the play mode
        // and web container can consume it first, and more is passed to the ad info object when
        // one is set.
        titleBar.setActionListener(new VideoLandingTitleBar.ActionListener() {
            @Override
            public void onCloseClick() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74919).isSupported) {
                    return;
                }
                finishActivity();
            }

            @Override
            public void onMoreClick() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74920).isSupported) {
                    return;
                }
                if (VideoWebManager.getInstance().getAdInfo() != null) {
                    VideoWebManager.getInstance().getAdInfo().onMoreClick(
                            getActivity(), VideoWebManager.getInstance().getModel());
                }
            }

            @Override
            public void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74921).isSupported) {
                    return;
                }
                VideoLandingFragment.this.onBackPressed();
            }
        });
        // LandingAppBarHelper reports scroll fractions back through onScrollFraction.
        webViewController = new LandingAppBarHelper((VideoLandingRootView) view, videoModel);
        webViewController.setScrollListener(this);
        normalVideoContainer.bind(videoModel, videoPlayer);
        fullScreenContainer.bind(videoModel, videoPlayer);
        fullScreenContainer.setGestureCallback(videoPlayer);
        // The full-screen container's task returns to portrait; it reads playbackController when
        // it runs, and that field is assigned a few lines below.
        fullScreenContainer.addPendingTask(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74922).isSupported) {
                    return;
                }
                playbackController.requestPortrait();
            }
        });
        floatingContainer.bind(videoModel, videoPlayer);
        // The floating container's task unpauses the player, marks the video as returned so
        // onScrollFraction stops requesting the small window, goes back to portrait and sends a
        // close event.
        floatingContainer.addPendingTask(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74923).isSupported) {
                    return;
                }
                videoPlayer.setPaused(false);
                videoReturned = true;
                playbackController.requestPortrait();
                floatingContainer.sendCloseEvent();
            }
        });

        // bottomGuideBar can be null here when the model disables the bottom bar or
        // AbsBottomGuideBar.create returns null.
        floatingContainer.setGuideBar(bottomGuideBar);
        webViewController.setBottomGuideBar(bottomGuideBar);
        // The second argument is true when the model reports isHorizonVideo or isAdxVideo; the
        // first mode requested after wiring is portrait.
        playbackController = new PlayModeController(videoView, videoModel.isHorizonVideo() || videoModel.isAdxVideo());
        playbackController.setModeHandlers(normalVideoContainer, fullScreenContainer, floatingContainer);
        videoWindowController.setModeHandler(playbackController);
        playbackController.requestPortrait();

        // The web fragment from the controller goes into one of two containers depending on
        // whether VideoWebManager is enabled; commitAllowingStateLoss lets the commit proceed even
        // after state has been saved.
        if (VideoWebManager.getInstance().isEnabled()) {
            getChildFragmentManager().beginTransaction().replace(
                    2131299304, VideoWebManager.getInstance().getController().createFragment(videoModel)).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().replace(
                    2131299305, VideoWebManager.getInstance().getController().createFragment(videoModel)).commitAllowingStateLoss();
        }

        // Playback starts before startTime is recorded, so click durations are measured from just
        // after playVideo returns.
        videoPlayer.playVideo(videoModel);
        startTime = SystemClock.elapsedRealtime();

        // Auto-slide, when the model asks for it, collapses the app bar without animation right
        // after playback starts.
        autoSlideToWebPage();
        // A shared bitmap, when present, becomes the cover; onDestroy recycles it.
        if (VideoWebManager.getInstance().getBitmap() != null) {
            videoView.setCoverBitmap(VideoWebManager.getInstance().getBitmap());
        }
        initAdListener();
    }

    private void initVideoController() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74986).isSupported) {
            return;
        }
        // The player is muted according to the model; the logger built next becomes a player
        // listener, and both are given to a lifecycle observer registered on this fragment.
        videoPlayer = new VideoController(getContext(), videoView);
        videoPlayer.setMuted(videoModel.isVideoMute());
        videoWindowController = new PlaybackLogger(getContext(), videoModel) {
            @Override
            public void onProgress(int duration, int bufferDuration) {
                if (PatchProxy.proxy(new Object[]{duration, bufferDuration}, this, quickRedirect, false,
                        74928).isSupported) {
                    return;
                }
                super.onProgress(duration, bufferDuration);
                showGuideBarIfReady();
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74927).isSupported) {
                    return;
                }
                super.onComplete();
                autoScrollWebViewToTop(true);
            }

            @Override
            public void onPause(boolean cache) {
                if (PatchProxy.proxy(new Object[]{new Byte(cache ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                        74925).isSupported) {
                    return;
                }
                // While auto-slide is active and the model does not play in a small window, this
                // pause is not passed to the logger. Instead the flag is cleared,
                // resumeSmallWindow is set, and setPaused(false) runs between disablePauseLog and
                // enablePauseLog so it writes no pause log. Every other pause goes to the logger
                // as usual.
                if (autoSlideToWeb && !videoModel.shouldPlayVideoInSmallWindow()) {
                    resumeSmallWindow = true;
                    autoSlideToWeb = false;
                    disablePauseLog();
                    videoPlayer.setPaused(false);
                    enablePauseLog();
                } else {
                    super.onPause(cache);
                }
            }

            @Override
            public void onStop() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74926).isSupported) {
                    return;
                }
                super.onStop();
            }
        };
        videoPlayer.addListener(videoWindowController);
        controllerLifecycleObserver = new VideoControllerLifecycleObserver(getActivity(), videoPlayer, videoWindowController);
        getLifecycle().addObserver(controllerLifecycleObserver);
        // Runs last because it needs videoModel and rootView, both set by this point.
        initLandingHelper();
    }

    private void setupTouchListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74949).isSupported) {
            return;
        }
        // Only immersive videos get touch tracking; the same listener is put on both the root view
        // and the nested web container.
        if (!videoModel.isImmersiveVideo()) {
            return;
        }

        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, e}, this, quickRedirect, false, 74929);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Down and move mark the user as touching, up and cancel clear it, and other
                // actions leave it unchanged.
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        userTouching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        userTouching = false;
                        break;
                    default:
                        break;
                }
                // While touching, the hint is hidden; on release it is scheduled again for 2000 ms
                // later and the guide bar check is retried.
                updateSlideHint(!userTouching);
                showGuideBarIfReady();
                // Returning false leaves the event to the view's normal handling, so scrolling
                // keeps working.
                return false;
            }
        };
        rootView.setOnTouchListener(touchListener);
        nestedWebContainer.setOnTouchListener(touchListener);
    }

    /**
     * Collapses the app bar through LandingAppBarHelper.setExpanded(false); it is called after
     * video completion, after clicks on the guide bar parts and when an action click was not
     * handled. It does nothing without a model.
     */
    private void autoScrollWebViewToTop(boolean expand) {
        if (PatchProxy.proxy(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                74953).isSupported) {
            return;
        }
        if (videoModel == null) {
            LogUtils.debug("VideoLandingFragment", "do not auto scroll webview to top when exciting video playing");
            return;
        }
        webViewController.setExpanded(false);
    }

    /**
     * Same collapse as autoScrollWebViewToTop but passes the animate flag on; autoSlideToWebPage
     * calls it without animation.
     */
    private void scrollWebViewToTop(boolean fromUser, boolean animate) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromUser ? (byte) 1 : (byte) 0), new Byte(animate ? (byte) 1 : (byte) 0)},
                this, quickRedirect, false, 74957).isSupported) {
            return;
        }
        if (videoModel == null) {
            LogUtils.debug("VideoLandingFragment", "do not auto scroll webview to top when exciting video playing");
            return;
        }
        webViewController.setExpanded(false, animate);
    }

    /**
     * Builds the bottom guide bar only when there is a context and the model enables it; when
     * AbsBottomGuideBar.create returns null nothing is added. The bar's source, title, button text
     * and icon come from the model. New middle pages that are not immersive vertical place it in
     * the app bar layout; all other pages insert it into the root view just before the title bar.
     */
    private void initBottomBar(VideoWebModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, quickRedirect, false, 74983).isSupported) {
            return;
        }
        if (getContext() == null || this.videoModel == null || !this.videoModel.isEnableBottomBar()) {
            return;
        }
        // Captured as final so the click listener can read it later.
        final boolean newMiddlePage = model.isNewMiddlePage();
        bottomGuideBar = AbsBottomGuideBar.create(getContext(), model);
        if (bottomGuideBar != null) {
            bottomGuideBar.setSource(this.videoModel.getGuideBarSource());
            bottomGuideBar.setTitle(this.videoModel.getGuideBarTitle());
            bottomGuideBar.setActionTxt(this.videoModel.getGuideBarBtnText());
            bottomGuideBar.setIconUrl(this.videoModel.getGuideBarAvatarUrl());

            bottomGuideBar.setComponentsClickListener(new AbsBottomGuideBar.ComponentsClickListener() {
                @Override
                public void onIconClick() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74932).isSupported) {
                        return;
                    }
                    if (webViewController.isExpanded()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "photo", buildDurationJson());
                        autoScrollWebViewToTop(false);
                    }
                }

                @Override
                public void onSourceClick() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74931).isSupported) {
                        return;
                    }
                    if (webViewController.isExpanded()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "source", buildDurationJson());
                        autoScrollWebViewToTop(false);

                    }
                }

                @Override
                public void onTitleClick() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74930).isSupported) {
                        return;
                    }
                    if (webViewController.isExpanded()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "title", buildDurationJson());
                        autoScrollWebViewToTop(false);
                    }
                }

                @Override
                public void onActionClick() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74933).isSupported) {
                        return;
                    }
                    // The event label comes from the first matching ad type, in the order
                    // download, phone call, form, consult, coupon, and falls back to more_button.
                    // A download ad is tracked only when the bar is not downloading and the page
                    // is not a new middle page; a phone call ad also sends click_call with no
                    // extras.
                    boolean handled = false;
                    if (videoModel.isDownloadAd()) {
                        if (!bottomGuideBar.isDownloading() && !newMiddlePage) {
                            VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "download_button", buildDurationJson());
                        }
                    } else if (videoModel.isPhoneCallAd()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "call_button", buildDurationJson());
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "click_call", "call_button", null);
                    } else if (videoModel.isFormAd()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "form_button", buildDurationJson());
                    } else if (videoModel.isCounselAd()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "consult_button", buildDurationJson());
                    } else if (videoModel.isCouponAd()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "coupon_button", buildDurationJson());
                    } else {
                        VideoWebManager.getInstance().trackLandingPageEvent(getContext(), "otherclick", "more_button", buildDurationJson());
                    }

                    // The click is then acted on. Download ads with a URL go to the download
                    // manager, with a source label on new middle pages, and the four lead ad types
                    // go to the AdActionHandler. If neither reports handling, for example a form
                    // ad with no handler registered, the app bar is collapsed instead.
                    AppDownloadManager dlManager = null;
                    if (videoModel.isDownloadAd() && !TextUtils.isEmpty(videoModel.getDownloadUrl())) {
                        dlManager = VideoWebManager.getInstance().getInteractor();
                        if (dlManager != null) {
                            if (newMiddlePage) {
                                dlManager.handleDownloadClickWithSource(getContext(), videoModel.getDownloadUrl(), videoModel, "detail_landingpage");
                            } else {
                                dlManager.handleDownloadClick(getContext(), videoModel.getDownloadUrl(), videoModel);
                            }
                            handled = true;
                        }
                    } else if (videoModel.isPhoneCallAd() || videoModel.isFormAd()
                            || videoModel.isCounselAd() || videoModel.isCouponAd()) {
                        AdActionHandler dislikeData = VideoWebManager.getInstance().getDataLoader();
                        if (dislikeData != null) {
                            handled = dislikeData.handleClick(getContext(), videoModel);
                        }
                    }
                    if (!handled) {
                        autoScrollWebViewToTop(false);
                    }
                }
            });
            bottomGuideBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 74934).isSupported) {
                        return;
                    }
                    if (webViewController.isExpanded()) {
                        VideoWebManager.getInstance().trackLandingPageEvent(v.getContext(), "otherclick", "blank", buildDurationJson());
                        autoScrollWebViewToTop(false);
                    }
                }
            });

            // Reached and unreached colors are set only for the app bar placement.
            if (!model.isImmersiveVertical() && model.isNewMiddlePage()) {
                bottomGuideBar.setReachedColor(getResources().getColor(2131100429));
                bottomGuideBar.setUnreachedColor(getResources().getColor(2131100430));

                VideoLandingAppBarLayout.LayoutParams layoutParams = new VideoLandingAppBarLayout.LayoutParams(
                        VideoLandingAppBarLayout.LayoutParams.MATCH_PARENT,
                        VideoLandingAppBarLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setScrollFlags(19);
                ((VideoLandingRootView)rootView).getAppBarLayout().addView(bottomGuideBar, layoutParams);
            } else {
                ((VideoLandingRootView)rootView).addView(bottomGuideBar, ((VideoLandingRootView)rootView).indexOfChild(
                        titleBar));
            }

            // Download ads with a URL also bind the guide bar itself to the download.
            if (videoModel.isDownloadAd() && !TextUtils.isEmpty(videoModel.getDownloadUrl())) {
                VideoWebManager.getInstance().trackAdLabelEvent("VideoLandingFragment", "landing fragment bindDownloadAd");
                bottomGuideBar.bindDownloadAd(videoModel);
            }
        }
    }

    /**
     * Starts playback for horizontal videos whose player is idle and has already rendered; it runs
     * when the scroll fraction reaches 0 and does nothing otherwise.
     */
    private void pauseHorizonVideo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74950).isSupported) {
            return;
        }
        if (videoModel == null || !videoModel.isHorizonVideo()) {
            return;
        }
        if (videoPlayer != null && videoPlayer.isIdle() && videoPlayer.isRendered()) {
            videoPlayer.play();
        }
    }

    /**
     * Shows the bottom guide bar once its conditions hold; it is called on touches, progress
     * ticks, transition end and fraction 0. Nothing happens while the bar is missing, already
     * visible or waiting for a shared element transition. Download ads show it at once, whatever
     * the touch or scroll state.
     */
    private void showGuideBarIfReady() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74942).isSupported) {
            return;
        }
        if (bottomGuideBar == null || bottomGuideBar.getVisibility() == View.VISIBLE || !transitionEnded) {
            return;
        }
        if (videoModel.isDownloadAd()) {
            bottomGuideBar.setVisibility(View.VISIBLE);
            return;
        }

        // Other ads wait until the user is not touching and the app bar is expanded.
        if (userTouching) {
            return;
        }
        if (!webViewController.isExpanded()) {
            return;
        }
        // Then the watched duration must reach the model's delay: with a delay of 3000 ms, a tick
        // at 2500 ms watched returns here and a later tick at 3100 ms shows the bar.
        if (videoPlayer == null || videoPlayer.getWatchedDuration() < videoModel.getGuideBarShowDelay()) {
            return;
        }
        if (guideBarPending || videoPlayer.getWatchedDuration() >= videoModel.getGuideBarShowDelay()) {
            bottomGuideBar.setVisibility(View.VISIBLE);
            return;
        }
        delayedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74912).isSupported) {
                    return;
                }
                if (!userTouching && webViewController.isExpanded()) {
                    bottomGuideBar.setVisibility(View.VISIBLE);
                    guideBarPending = false;
                } else {
                    guideBarPending = true;
                }
            }
        }, videoModel.getGuideBarShowDelay() - videoPlayer.getWatchedDuration());
    }

    /**
     * Shows or hides the slide hint, for immersive vertical models only. The first show creates a
     * 20dp image centred at the bottom with a 5dp margin, kept invisible until its animation
     * starts. Any pending hint message is removed first, so repeated calls leave at most one
     * pending; show posts message 10001 for 2000 ms later, while hide cancels the animation at
     * once.
     */
    private void updateSlideHint(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                74943).isSupported) {
            return;
        }
        if (!videoModel.isImmersiveVertical()) {
            return;
        }
        // Hiding before the hint exists creates nothing, and the check below returns.
        if (slideHintView == null && show && getContext() != null) {
            slideHintView = new ImageView(getContext());
            slideHintView.setVisibility(View.INVISIBLE);
            slideHintView.setImageResource(2131233013);
            slideHintView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    (int)DisplayUtils.dp2px(getContext(), 20), (int)DisplayUtils.dp2px(getContext(), 20));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.bottomMargin = (int)DisplayUtils.dp2px(getContext(), 5);
            ((VideoLandingRootView)rootView).addView(slideHintView, layoutParams);
        }
        if (slideHintView == null) {
            return;
        }
        delayedHandler.removeMessages(10001);
        if (show) {
            delayedHandler.sendEmptyMessageDelayed(10001, 2000);
        } else {
            animateSlideHint(false);
        }
    }

    /**
     * Starts or stops the bouncing hint. The animator moves the view by translationY through 0, 8,
     * 0, -8 and 0 pixels over 1400 ms and repeats without end; it makes the view visible on start
     * and invisible on cancel.
     */
    private void animateSlideHint(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                74948).isSupported) {
            return;
        }
        if (!videoModel.isImmersiveVertical()) {
            return;
        }
        if (slideHintAnimator == null && show) {
            slideHintAnimator = ObjectAnimator.ofFloat(slideHintView, "translationY", 0, 8, 0, -8f, 0);
            slideHintAnimator.setInterpolator((LandingInterpolators.SLIDE_INTERPOLATOR));
            slideHintAnimator.setDuration(1400);
            slideHintAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            slideHintAnimator.setRepeatMode(ObjectAnimator.RESTART);
            slideHintAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 74914).isSupported) {
                        return;
                    }
                    slideHintView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 74913).isSupported) {
                        return;
                    }
                    slideHintView.setVisibility(View.INVISIBLE);
                }
            });
        }
        if (slideHintAnimator == null) {
            return;
        }
        if (show) {
            // Starting is skipped while the animation already runs or when the nested web
            // container reports it cannot handle a scroll in direction 1.
            if (slideHintAnimator.isRunning() || !nestedWebContainer.canHandleScroll(1)) {
                return;
            }
            slideHintAnimator.start();
        } else {
            if (slideHintAnimator.isRunning()) {
                slideHintAnimator.cancel();
            }
        }
    }

    /**
     * Always returns true: when nothing consumes the back press, the activity is finished.
     */
    @Override
    public boolean onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74958);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The play mode, the web container and the video view may consume back first; otherwise close the page.
        if (playbackController != null && playbackController.onBackPressed()) {
            return true;
        }
        if (nestedWebContainer != null && nestedWebContainer.onBackPressed()) {
            return true;
        }
        if (videoView != null && videoView.onBackPressed()) {
            return true;
        }
        finishActivity();
        return true;
    }

    /**
     * Mode changes need no handling here.
     */
    @Override
    public void onModeChanged(int mode) {

    }

    /**
     * For download ads the guide bar starts listening for installs once the fragment stops;
     * onDestroy stops it again.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74941).isSupported) {
            return;
        }
        super.onStop();
        if (bottomGuideBar != null && videoModel.isDownloadAd()) {
            bottomGuideBar.startInstallListening();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74964).isSupported) {
            return;
        }
        // Teardown order: ad event listener, the controller's fragment, install listening, hint
        // animator, pending hint messages, guide bar icon, player, shared bitmap and scroll offset
        // listener.
        super.onDestroy();
        releaseAdListener();
        VideoWebManager.getInstance().getController().clearFragment();
        if (bottomGuideBar != null && videoModel.isDownloadAd()) {
            bottomGuideBar.stopInstallListening();
        }
        if (slideHintAnimator != null) {
            // Listeners are removed before cancel, so the cancel callback does not touch the hint
            // view during teardown.
            slideHintAnimator.removeAllListeners();
            slideHintAnimator.cancel();
        }
        delayedHandler.removeMessages(10001);
        AbsBottomGuideBar guideBar = bottomGuideBar;
        if (guideBar != null) {
            guideBar.clearIcon();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        releaseShareBitmap();
        landingHelper = null;
        if (rootView != null) {
            ((VideoLandingRootView)rootView).setScrollOffsetListener(null);
        }
    }

    /**
     * Recycles the shared cover bitmap and clears it in VideoWebManager, so it cannot be drawn
     * again afterwards.
     */
    private void releaseShareBitmap() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74974).isSupported) {
            return;
        }
        if (VideoWebManager.getInstance().getBitmap() != null) {
            VideoWebManager.getInstance().getBitmap().recycle();
            VideoWebManager.getInstance().setBitmap(null);
        }
    }

    /**
     * Finishes the host activity unless there is none or it is already finishing, so repeated
     * calls have no further effect.
     */
    private void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74980).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Maps download manager callbacks onto the download bar. Only onIdle uses the IDLE status;
     * every later state keeps DOWNLOADING and differs in text and progress, with finish, fail and
     * installed all showing 100.
     */
    private static class DownloadStatusListener implements AppDownloadManager.AppDownloadListener {
        public static ChangeQuickRedirect quickRedirect;
        private final Context context;
        private final DownloadProgressView progressView;
        private boolean installed;
        private boolean downloading;
        @SuppressWarnings("FieldCanBeLocal")
        private int progress = 6;

        /**
         * Strings are looked up through the view's context.
         */
        DownloadStatusListener(DownloadProgressView downloadView) {
            context = downloadView.getContext();
            progressView = downloadView;
        }

        @Override
        public void onIdle() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74939).isSupported) {
                return;
            }
            VideoWebManager.getInstance().trackAdLabelEvent("VideoLandingFragment", "DownloadStatusListener onIdle");
            progressView.setStatus(DownloadProgressView.Status.IDLE);
            progressView.setText(context.getString(2131755371));
            downloading = false;
        }

        @Override
        public void onDownloading(int progress) {
            if (PatchProxy.proxy(new Object[]{progress}, this, quickRedirect, false, 74936).isSupported) {
                return;
            }
            progressView.setStatus(DownloadProgressView.Status.DOWNLOADING);
            // Progress is shown both in the formatted text and in the bar itself.
            progressView.setText(context.getString(2131755372, progress));
            progressView.setProgressInt(progress);
            downloading = true;
        }

        @Override
        public void onPause(int progress) {
            if (PatchProxy.proxy(new Object[]{progress}, this, quickRedirect, false, 74935).isSupported) {
                return;
            }
            VideoWebManager.getInstance().trackAdLabelEvent("VideoLandingFragment", "DownloadStatusListener onPause");

            // A paused download keeps its last progress with a separate paused text.
            progressView.setStatus(DownloadProgressView.Status.DOWNLOADING);
            progressView.setText(context.getString(2131755374));
            progressView.setProgressInt(progress);
            downloading = true;
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74940).isSupported) {
                return;
            }
            VideoWebManager.getInstance().trackAdLabelEvent("VideoLandingFragment", "DownloadStatusListener onFinish");

            progressView.setStatus(DownloadProgressView.Status.DOWNLOADING);
            progressView.setProgressInt(100);
            progressView.setText(context.getString(2131755375));
            downloading = true;
        }

        @Override
        public void onFail() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74937).isSupported) {
                return;
            }
            VideoWebManager.getInstance().trackAdLabelEvent("VideoLandingFragment", "DownloadStatusListener onFail");

            progressView.setStatus(DownloadProgressView.Status.DOWNLOADING);
            progressView.setProgressInt(100);
            progressView.setText(context.getString(2131755370));
            downloading = true;
        }

        @Override
        public void onInstalled() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74938).isSupported) {
                return;
            }
            VideoWebManager.getInstance().trackAdLabelEvent("VideoLandingFragment", "DownloadStatusListener onInstalled");

            progressView.setStatus(DownloadProgressView.Status.DOWNLOADING);
            progressView.setProgressInt(100);
            progressView.setText(context.getString(2131755373));
            installed = true;
            downloading = true;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 74985).isSupported) {
            return;
        }
        if (msg == null) {
            return;
        }
        // Only message 10001 is handled, starting the slide hint animation; updateSlideHint and
        // autoSlideToWebPage post it for 2000 ms after their call.
        switch (msg.what) {
            case 10001:
                animateSlideHint(true);
                break;
        }
    }

    /**
     * Reacts to the scroll fraction reported by LandingAppBarHelper. At 0.5 or above, a playing
     * video gets setPaused(false) unless the model plays in a small window and the video has not
     * been returned from it. Below 0.5 auto-slide ends, and a buffering player that is not waiting
     * to resume is resumed.
     */
    @Override
    public void onScrollFraction(float fraction) {
        if (PatchProxy.proxy(new Object[]{fraction}, this, quickRedirect, false, 74971).isSupported) {
            return;
        }

        if (videoPlayer == null) {
            return;
        }
        if (fraction >= 0.5) {
            if (!videoModel.shouldPlayVideoInSmallWindow() || videoReturned) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.setPaused(false);
                }
            }
        } else {
            clearAutoSlide();
            if (videoPlayer.isBuffering() && !videoPlayer.isWaitingToResume()) {
                // The flag is read before resumeSmallWindowVideo clears it; when an auto-slide
                // pause was swallowed, the play event is logged there and continue logging is
                // suppressed around setResumed(false), then switched back on.
                boolean suppressLog = resumeSmallWindow;
                resumeSmallWindowVideo();
                setWebViewScrollable(suppressLog);
                videoPlayer.setResumed(false);
                setWebViewScrollable(false);
            }
        }
        // At exactly 0 the guide bar is retried and horizontal videos may start playing.
        if (fraction == 0) {
            showGuideBarIfReady();
            pauseHorizonVideo();
        }
        // At exactly 1, immersive vertical pages send detail_show once with the log extra, and
        // small-window models switch to the small window unless the video was already returned.
        // Any other fraction, for example 0.9 after reaching 1, brings an active small window back
        // to portrait.
        if (fraction == 1) {
            if (videoModel.isImmersiveVertical() && shouldReportShow) {
                shouldReportShow = false;
                JSONObject extra = new JSONObject();
                try {
                    extra.put("log_extra", videoModel.getLogExtra());
                    extra.put("is_ad_event", 1);
                } catch (JSONException ignored) {}
                VideoWebManager.getInstance().trackEvent(getContext(), "ad_wap_stat", "detail_show", videoModel.getAdId(), 0L, extra);
            }
            if (videoModel.shouldPlayVideoInSmallWindow() && !videoReturned) {
                playbackController.requestSmallWindow();
            }
        } else {
            if (videoModel.shouldPlayVideoInSmallWindow() && playbackController.isSmallWindowActive()) {
                playbackController.requestPortrait();
            }
        }
        // Every scroll update hides the hint animation; it comes back only with the next 10001
        // message.
        animateSlideHint(false);
    }

    /*****************************auto slide********************************/

    private void autoSlideToWebPage() {
        // Starts auto-slide for models that request it: sets the flag, posts the hint message for
        // 2000 ms later and collapses the app bar without animation. The flag changes how the next
        // pause is treated in the logger's onPause.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74968).isSupported) {
            return;
        }
        if (videoModel == null || !videoModel.isAutoSlideToWebPage()) {
            return;
        }
        autoSlideToWeb = true;
        delayedHandler.sendEmptyMessageDelayed(10001, 2000);
        scrollWebViewToTop(true, false);
    }

    /**
     * Called on every fraction below 0.5, so any such fraction ends the auto-slide state.
     */
    private void clearAutoSlide() {
        autoSlideToWeb = false;
    }

    /**
     * Logs one play event for a pause swallowed during auto-slide, then clears the flag so it
     * fires only once.
     */
    private void resumeSmallWindowVideo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74963).isSupported) {
            return;
        }
        if (!resumeSmallWindow || videoWindowController == null) {
            return;
        }
        resumeSmallWindow = false;
        videoWindowController.logPlay();
    }

    /**
     * Sets continue-log suppression on the playback logger, not any web view property; does
     * nothing before the logger exists.
     */
    private void setWebViewScrollable(boolean scrollable) {
        if (PatchProxy.proxy(new Object[]{new Byte(scrollable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                74951).isSupported) {
            return;
        }
        if (videoWindowController == null) {
            return;
        }
        videoWindowController.setContinueLogSuppressed(scrollable);
    }

    /**
     * Installs a 400 ms ChangeBounds shared element enter transition with a cubic Bezier curve on
     * the activity window. Before Lollipop, or without an activity, it marks the transition as
     * ended at once. Otherwise transitionEnded stays false from the end of this method until the
     * transition ends or is cancelled, holding back the guide bar.
     */
    private void setupSharedElementTransition() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74975).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || getActivity() == null) {
            transitionEnded = true;
            return;
        }
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(400L);
        changeBounds.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1));
        getActivity().getWindow().setSharedElementEnterTransition(changeBounds);
        changeBounds.addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(Transition transition) {
                if (PatchProxy.proxy(new Object[]{transition}, this, quickRedirect, false, 74915).isSupported) {
                    return;
                }
                transitionEnded = false;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (PatchProxy.proxy(new Object[]{transition}, this, quickRedirect, false, 74917).isSupported) {
                    return;
                }
                // On end the guide bar check is retried and the video view switches to a black
                // background; cancel only clears the flag.
                transitionEnded = true;
                showGuideBarIfReady();
                videoView.setBlackBackground();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (PatchProxy.proxy(new Object[]{transition}, this, quickRedirect, false, 74916).isSupported) {
                    return;
                }
                transitionEnded = true;
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

        // Set after the listener is attached, so the guide bar waits even if onTransitionStart is
        // never delivered.
        transitionEnded = false;
    }

    /**
     * Builds click event extras with the milliseconds since playback started: started at 10000 and
     * clicked at 13500 gives a duration of 3500. Before playVideo the object is empty.
     */
    private JSONObject buildDurationJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74976);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject json = new JSONObject();
        if (startTime != 0) {
            try {
                json.put("duration", SystemClock.elapsedRealtime() - startTime);
            } catch (JSONException ignored) {}
        }
        return json;
    }

    /***********************Landing Helper*****************************/

    @Override
    public int getScrollOffset() {
        // Returns 0 while the root view is missing, as do the range and bar height queries below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74966);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return rootView != null ? ((VideoLandingRootView) rootView).getTopAndBottomOffset() : 0;
    }

    @Override
    public int getTotalScrollRange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74977);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return rootView != null ? ((VideoLandingRootView) rootView).getTotalScrollRange() : 0;
    }

    @Override
    public int getBottomBarHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74947);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return bottomGuideBar != null ? bottomGuideBar.getHeight() : 0;
    }

    @Override
    public void hideBottomButton() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74965).isSupported) {
            return;
        }
        // This and the forwarding methods below do nothing while landingHelper is null, which is
        // the case when shouldUseLandingHelper was false at setup and after onDestroy.
        if (landingHelper == null) {
            return;
        }
        landingHelper.hideBottomButton();
    }

    @Override
    public void scheduleTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74984).isSupported) {
            return;
        }
        if (landingHelper == null) {
            return;
        }
        landingHelper.scheduleTouchUp();
    }

    @Override
    public void onVideoPlaying() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74969).isSupported) {
            return;
        }
        if (landingHelper == null) {
            return;
        }
        landingHelper.onVideoPlaying();
    }

    @Override
    public void onVideoPaused() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74961).isSupported) {
            return;
        }
        if (landingHelper == null) {
            return;
        }
        landingHelper.onVideoPaused();
    }

    @Override
    public void onVideoEnded() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74960).isSupported) {
            return;
        }
        if (landingHelper == null) {
            return;
        }
        landingHelper.onVideoEnded();
    }

    @Override
    public WebView getWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74954);
        if (result.isSupported) {
            return (WebView) result.result;
        }
        // Returns null while the root view is missing.
        return rootView != null ? ((VideoLandingRootView) rootView).getWebView() : null;
    }

    private void initLandingHelper() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74944).isSupported) {
            return;
        }
        // Creates the web view manager and registers this fragment as the root view's scroll
        // offset listener, only when shouldUseLandingHelper allows it.
        if (!shouldUseLandingHelper()) {
            return;
        }
        landingHelper = new VideoAdDetailWebViewManager(videoModel, this);
        bindScrollListener();
    }

    private void bindScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74981).isSupported) {
            return;
        }
        if (rootView != null) {
            ((VideoLandingRootView) rootView).setScrollOffsetListener(this);
        }
    }

    private boolean shouldUseLandingHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74978);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only with an enabled callback, a model that is neither immersive vertical nor
        // immersive horizontal nor a download ad, and VideoWebManager disabled. The same test
        // gates both the ad event listener setup and its removal, evaluated afresh at each call.
        return VideoWebManager.getInstance().getCallback() != null
                && VideoWebManager.getInstance().getCallback().isEnabled()
                && videoModel != null
                && !videoModel.isImmersiveVertical()
                && !videoModel.isImmersiveHorizontal()
                && !videoModel.isDownloadAd()
                && !VideoWebManager.getInstance().isEnabled();
    }

    private void initAdListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74982).isSupported) {
            return;
        }
        if (!shouldUseLandingHelper()) {
            return;
        }
        // The listener overrides nothing, so it keeps only what AdEventListener itself defines.
        adListener = new AdEventListener() {};
        VideoWebManager.getInstance().getController().setAdEventListener(adListener);
    }

    private void releaseAdListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74970).isSupported) {
            return;
        }
        // Removes the controller's ad event listener on destroy, under the same condition used by
        // initAdListener.
        if (!shouldUseLandingHelper()) {
            return;
        }
        VideoWebManager.getInstance().getController().removeAdEventListener();
    }
}
