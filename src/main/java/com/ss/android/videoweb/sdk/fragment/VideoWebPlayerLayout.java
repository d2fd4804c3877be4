/*
 * Places an ad video player above an embedded web page and moves the player between three hosts:
 * inline in its container, a floating small window on the root view, and the root view at full
 * screen. The constructor sizes the player from the screen and video dimensions, then initViews
 * wires up the web fragment, title bar, scroller and back button. The scroller's callbacks resize
 * the player and switch play modes, and the player's action callback handles full screen, closing
 * and the small window's position. Fields such as isSmallWindow, isAnimating and pausedOnDetach
 * carry state between these callbacks. Each method first returns early when PatchProxy reports
 * that it handled the call.
 */
package com.ss.android.videoweb.sdk.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.R;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.SmallWindowHelper;
import com.ss.android.videoweb.sdk.VideoWebController;
import com.ss.android.videoweb.sdk.callback.PlayerCallback;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.player.ActionCallback;
import com.ss.android.videoweb.sdk.player.ControllerView;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.view.DefaultWebViewPresenter;
import com.ss.android.videoweb.sdk.view.ScrollCallback;
import com.ss.android.videoweb.sdk.view.SimpleWebViewPresenter;
import com.ss.android.videoweb.sdk.view.VideoWebScroller;

public class VideoWebPlayerLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while the player floats as a small window after the web page covered it; set in play
     * mode 2 and cleared in mode 1.
     */
    public boolean isSmallWindow;
    public ViewGroup rootView;
    public FrameLayout playerContainer;
    public ControllerView videoPlayer;
    public ImageView backButton;
    public VideoTitleBar titleBar;
    public VideoWebScroller scroller;
    /**
     * Left and top margins of the small window in pixels; onSizeChanged updates them, and a top of
     * 0 means no position was reported yet, so the window is placed under the title bar.
     */
    public int smallWindowLeft;
    public int smallWindowTop;
    /**
     * True while collapseWebPlayer's animation runs, which keeps canPlaySmallWindow false so the
     * collapse does not pop the player into a small window.
     */
    public boolean isAnimating;
    /**
     * Cleared for good by onBackClick, after which scrolling the page no longer creates a small
     * window.
     */
    public boolean canShowSmallWindow = true;
    public boolean marginsEnabled = true;
    /**
     * Extra scroll distance, 44 dp, added after the collapse animation and passed to
     * scroller.setup.
     */
    public int scrollOffset;
    /**
     * Measured height of the root view from the first global layout; 0 until then, and
     * updateWebHeight falls back to the screen height.
     */
    public int containerHeight;
    public int playerHeight;
    private int playerWidth;
    /**
     * Video width divided by height, e.g. 1920/1080 gives about 1.78; stays 0 when the video
     * height is unknown, and the small-window code treats 0 as a square.
     */
    public float aspectRatio;
    public boolean isAdxVideo;
    public VideoWebAdFragment fragment;

    private FrameLayout webContainer;
    private VideoWebController webManager;
    private VideoWebModel model;
    private SmallWindowHelper layoutStrategy;
    private ObjectAnimator titleHideAnimator;
    private ObjectAnimator titleShowAnimator;
    private AnimatorSet titleAnimatorSet;
    /**
     * Set when the player is left without a small window, so the return to play mode 1 knows to
     * toggle playback once.
     */
    private boolean pausedOnDetach;

    /**
     * Runs once: it removes itself on the first layout pass, records the root's measured height
     * and, if that is positive, resizes the web container.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onGlobalLayout() {
            if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,74683).isSupported){
                return;
            }
            if (rootView == null) {
                return;
            }
            // removeOnGlobalLayoutListener exists only from API 16; older versions need the
            // deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            containerHeight = rootView.getMeasuredHeight();
            if (containerHeight > 0) {
                updateWebHeight();
            }
        }
    };

    private PlayerCallback playerCallback = new PlayerCallback() {

    };

    /**
     * Receives the player's full screen, back and drag events; savedHeight keeps the inline height
     * so leaving full screen can restore it.
     */
    private ActionCallback playerActionCallback = new ActionCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        int savedHeight;

        @Override
        public void onFullScreenChanged(boolean isFullScreen) {
            if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,74701).isSupported){
                return;
            }
            // Entering full screen reparents the player from its container to the root view at
            // match-parent size; leaving reverses this with the saved height.
            if (isFullScreen) {
                playerContainer.removeView(videoPlayer);
                ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
                savedHeight = params.height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                if (VideoWebManager.getInstance().getAdListener() != null) {
                    VideoWebManager.getInstance().getAdListener().onPlayModeChanged(3);
                }

                // The texture is fitted to the screen by comparing screen and video ratios: if the
                // screen ratio is smaller, the width fills and the height is screen height /
                // aspectRatio, e.g. 1080 / 1.78 ≈ 607; if larger, the height fills and the width
                // is screen width * aspectRatio.
                if (isAdxVideo) {
                    float deviceRatio = DisplayUtils.getScreenRatio(fragment.getContext());
                    if (deviceRatio < aspectRatio) {
                        int currentHeight = (int) (DisplayUtils.getScreenHeight(fragment.getContext()) / aspectRatio);
                        videoPlayer.setTextureViewSize(ViewGroup.LayoutParams.MATCH_PARENT, currentHeight);
                    } else if (deviceRatio > aspectRatio) {
                        int currentWidth = (int) (DisplayUtils.getScreenWidth(fragment.getContext()) * aspectRatio);
                        videoPlayer.setTextureViewSize(currentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    } else {
                        videoPlayer.setTextureViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // These videos are also forced to landscape with the window flagged full
                    // screen; leaving full screen returns to portrait, and onConfigurationChanged
                    // swaps the flags.
                    fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    videoPlayer.setTextureViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                rootView.addView(videoPlayer, params);
            } else {
                rootView.removeView(videoPlayer);
                ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = savedHeight;
                // Texture width follows the restored height, e.g. 607 * 1.78 ≈ 1080 pixels, while
                // the texture height is the inline playerHeight.
                float currentVideoWith = params.height * aspectRatio;
                videoPlayer.setTextureViewSize((int) currentVideoWith, playerHeight);
                playerContainer.addView(videoPlayer, params);
                if (isAdxVideo) {
                    fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        @Override
        public void onBackClick() {
            if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74703).isSupported){
                return;
            }
            // The first back tap also drops the player from the root view and blocks small
            // windows, so a floating player disappears before the close is reported.
            if (canShowSmallWindow) {
                canShowSmallWindow = false;
                rootView.removeView(videoPlayer);
            }
            fragment.reportClose();
        }

        @Override
        public void onSizeChanged(int left, int top) {
            if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top)},this,changeQuickRedirect,false,74702).isSupported){
                return;
            }
            // Remembers where the small window was dragged, so the next small window opens at the
            // same margins.
            smallWindowLeft = left;
            smallWindowTop = top;
        }
    };

    /**
     * model is dereferenced here before initViews checks it for null. playerHeight starts as
     * screen width * play ratio, e.g. 1080 * 0.5625 = 607, and initViews may replace it for these
     * videos.
     */
    VideoWebPlayerLayout(VideoWebAdFragment fragment, ViewGroup root, ControllerView videoPlayer, VideoWebModel model) {

        this.fragment = fragment;
        rootView = root;
        this.videoPlayer = videoPlayer;
        this.model = model;
        playerHeight = (int) (DisplayUtils.getScreenWidth(this.fragment.getContext()) * this.model.getPlayRatio());
        if (model != null && model.getVideoHeight() > 0) {
            aspectRatio = model.getVideoWidth() * 1.0f / model.getVideoHeight();
            isAdxVideo = model.isAdxVideo();
        }
        scrollOffset = (int) DisplayUtils.dip2Px(this.fragment.getContext(), 44f);
        // The model is handed to the player before initViews adds the player to its container.
        this.videoPlayer.setModel(model);
        initViews();
    }


    /**
     * Builds the view tree once; the order matters because later callbacks read playerHeight,
     * aspectRatio, titleBar, backButton and the small window's left margin set here. With a null
     * model it returns at once and leaves every view field unset.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74707).isSupported){
            return;
        }
        if (model == null) {
            return;
        }
        playerContainer = (FrameLayout) rootView.findViewById(2131296836);
        LinearLayout.LayoutParams playerContainerParams = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
        // For these videos the height comes from the real video size across the full screen width,
        // e.g. 1920x1080 on a 1080-pixel screen gives 1080 * 0.5625 = 607 pixels.
        if (isAdxVideo) {
            if (model.getVideoHeight() > 0 && model.getVideoWidth() > 0) {
                float ratio = model.getVideoHeight() * 1.0f / model.getVideoWidth();
                playerWidth = DisplayUtils.getScreenWidth(fragment.getContext());
                playerHeight = (int) (playerWidth * ratio);

                playerContainerParams.height = playerHeight;
            }
        } else {
            playerContainerParams.height = playerHeight;
            playerContainer.setLayoutParams(playerContainerParams);
            // The small window hugs the right edge, 8 dp in: with density 3, a 1080-pixel screen
            // and aspectRatio 1.78, left = 1056 − 189 * 1.78 ≈ 720; a portrait or square video
            // gives 1056 − 189 = 867.
            int screenWidth = DisplayUtils.getScreenWidth(fragment.getContext())
                    - (int) DisplayUtils.dip2Px(fragment.getContext(), 8f);
            if (aspectRatio > 1.0f) {
                smallWindowLeft = screenWidth -
                        (int) (DisplayUtils.dip2Px(fragment.getContext(), 63) * aspectRatio);
            } else {
                smallWindowLeft = screenWidth -
                        (int) DisplayUtils.dip2Px(fragment.getContext(), 63);
            }
            // Inline texture width keeps the video's ratio at the inline height.
            playerWidth = (int) (playerHeight * aspectRatio);
        }
        FrameLayout.LayoutParams playerParams
                = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight);
        videoPlayer.setTextureViewSize(playerWidth, playerHeight);
        playerParams.gravity = Gravity.CENTER;
        playerContainer.addView(videoPlayer, playerParams);

        webContainer = (FrameLayout) rootView.findViewById(2131296351);
        webManager = VideoWebManager.getInstance().getController();

        // The enabled flag picks which presenter answers the scroll queries in updateWebHeight and
        // is passed to the scroller.
        if (VideoWebManager.getInstance().isEnabled()) {
            layoutStrategy = new DefaultWebViewPresenter(webManager);
        } else {
            layoutStrategy = new SimpleWebViewPresenter(webManager);
        }
        // A failing fragment transaction is only logged, and then the player callback is not
        // attached to the web controller; commitAllowingStateLoss lets the commit proceed even
        // after the activity saved its state.
        try {
            fragment.getChildFragmentManager().beginTransaction().replace(2131296351,
                    webManager.createFragment(model), "webFrgTag").commitAllowingStateLoss();
            setWebCallback(playerCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        titleBar = (VideoTitleBar) rootView.findViewById(2131299295);

        // With no ad info the "more" button would have nothing to act on, so it is hidden.
        if (VideoWebManager.getInstance().getAdInfo() == null) {
            titleBar.setMoreBtnVisibility(false);
        }
        titleBar.setup(new VideoTitleBar.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackClicked() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74687).isSupported){
                    return;
                }
                fragment.onBackPressed();
            }

            @Override
            public void onMoreClicked() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74688).isSupported){
                    return;
                }
                // Taps count only while the bar is fully opaque, so a tap during a fade or on the
                // faded-out bar is ignored.
                if (titleBar.getAlpha() == 1.0f
                        && VideoWebManager.getInstance().getAdInfo() != null) {
                    VideoWebManager.getInstance().getAdInfo()
                            .onMoreClick(fragment.getActivity(), VideoWebManager.getInstance().getModel());
                }
            }

            @Override
            public void onCloseClicked() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74689).isSupported){
                    return;
                }
                fragment.closeActivity();
            }
        }, model.getWebTitle());

        scroller = (VideoWebScroller) rootView.findViewById(R.id.parent);

        scroller.setScrollCallback(new ScrollCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Called as the scroller shrinks or grows the inline player: the view height becomes
            // the offset and the texture keeps the ratio, e.g. offset 300 at 1.78 gives a 533 x
            // 300 texture.
            @Override
            public void onHeightChanged(int offset) {
                if (PatchProxy.proxy(new Object[]{new Integer(offset)},this,changeQuickRedirect,false,74693).isSupported){
                    return;
                }
                float currentVideoWith = offset * aspectRatio;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
                params.height = offset;
                videoPlayer.setLayoutParams(params);
                videoPlayer.setTextureViewSize((int) currentVideoWith, offset);
            }

            @Override
            public void onPlayModeChanged(int lastState, int currentState) {
                if (PatchProxy.proxy(new Object[]{new Integer(lastState), new Integer(currentState)},this,changeQuickRedirect,false,74692).isSupported){
                    return;
                }
                // 2: the web page covers the player, 1: the player is fully shown again
                if (currentState == 2) {
                    backButton.setVisibility(View.INVISIBLE);
                    isSmallWindow = true;
                    // Leaving play mode 1 always detaches the player from its container, whether
                    // it then floats or not.
                    playerContainer.removeView(videoPlayer);
                    if (VideoWebManager.getInstance().getAdListener() != null) {
                        VideoWebManager.getInstance().getAdListener().onPlayModeChanged(2);
                    }
                    // The move into the small window is posted, so it runs after this scroll
                    // callback returns rather than inside it.
                    if (canPlaySmallWindow()) {
                        fragment.reportOtherShow();
                        new Handler().post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74690).isSupported){
                                    return;
                                }
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
                                // the shorter side of the small window is 63dp
                                int width = 63;
                                // The shorter side is 63 dp. For aspect ratio 0.5 the window is 63
                                // x 126 dp. For ratio 16/9 the height becomes 63 and the width 112
                                // dp. An aspect ratio of 0 (unknown video size) gives a square
                                // window.
                                int height = aspectRatio > 0 ? (int) (width / aspectRatio) : width;
                                if (aspectRatio > 1) {
                                    height = 63;
                                    width = (int) (height * aspectRatio);
                                }
                                // Sizes are computed in dp and converted to pixels here, so a 63 x
                                // 112 dp window becomes 189 x 336 pixels at density 3.
                                params.width = (int) DisplayUtils.dip2Px(fragment.getContext(), width);
                                videoPlayer.setPlayMode(2);
                                videoPlayer.setPhoneRealHeight(rootView.getMeasuredHeight());
                                params.height = (int) DisplayUtils.dip2Px(fragment.getContext(), height);
                                params.gravity = Gravity.START;

                                // When margins are disabled the window keeps the margins already
                                // in its layout params.
                                if (marginsEnabled) {
                                    if (smallWindowTop == 0) {
                                        params.setMargins(smallWindowLeft, titleBar.getBottom() + (int) DisplayUtils.dip2Px(fragment.getContext(), 8f), 0, 0);
                                    } else {
                                        params.setMargins(smallWindowLeft, smallWindowTop, 0, 0);
                                    }
                                }

                                videoPlayer.setTopBarBottom(titleBar.getBottom());
                                videoPlayer.setRoundCorner((int) DisplayUtils.dip2Px(fragment.getContext(), 3));
                                videoPlayer.setStrokeWidth((int) DisplayUtils.dip2Px(fragment.getContext(), 1));
                                videoPlayer.applyRoundCorner(videoPlayer);
                                videoPlayer.setTextureViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                // A view can have only one parent, and addView throws if one is
                                // still attached, so any current parent is removed first.
                                if (videoPlayer.getParent() != null) {
                                    ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                                }
                                rootView.addView(videoPlayer, params);
                                // Fades both the title bar and the new small window in from
                                // transparent together.
                                showTitleBar();
                            }
                        });
                    } else {
                        // Without a small window the title bar fades in; if the video was playing,
                        // play() is called and pausedOnDetach is set so returning to mode 1 can
                        // toggle playback back.
                        fadeInTitleBar();
                        if (videoPlayer.isPlaying()) {
                            videoPlayer.play();
                            pausedOnDetach = true;
                        }
                    }
                } else if (currentState == 1) {
                    // Restoring the inline player is also posted, so it runs after the scroll
                    // callback that reported the mode change.
                    new Handler().post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74691).isSupported){
                                return;
                            }
                            fadeOutTitleBar();
                            backButton.setVisibility(View.VISIBLE);
                            isSmallWindow = false;
                            // Playback resumes only when it was paused because the player was
                            // detached without a small window; pause() toggles it back on.
                            if (pausedOnDetach) {
                                pausedOnDetach = false;
                                videoPlayer.pause();
                            }
                            if (VideoWebManager.getInstance().getAdListener() != null) {
                                VideoWebManager.getInstance().getAdListener().onPlayModeChanged(1);
                            }
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
                            // Only a player that could have floated is removed from the root here;
                            // the parent check below covers any other parent.
                            if (canPlaySmallWindow()) {
                                rootView.removeView(videoPlayer);
                            }

                            params.height = playerHeight;
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.gravity = Gravity.CENTER;
                            params.setMargins(0, 0, 0, 0);

                            videoPlayer.setPlayMode(1);
                            // Rounded corners and stroke are reset only when a small window
                            // applied them, that is, when the stroke width is positive.
                            if (videoPlayer.getStrokeWidth() > 0) {
                                videoPlayer.setRoundCorner(0);
                                videoPlayer.setStrokeWidth(0);
                                videoPlayer.applyRoundCorner(videoPlayer);
                            }
                            if (videoPlayer.getParent() != null) {
                                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                            }
                            playerContainer.addView(videoPlayer, params);
                        }
                    });
                }
            }
        });

        // The back button sits on top of the player with 12 dp left and 10 dp top padding and goes
        // through the same back handling as the title bar.
        backButton = new ImageView(fragment.getContext());
        backButton.setImageResource(2131233021);
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        backButton.setPadding((int) DisplayUtils.dip2Px(fragment.getContext(), 12f),
                (int) DisplayUtils.dip2Px(fragment.getContext(), 10f), 0, 0);
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,74694).isSupported){
                    return;
                }
                fragment.onBackPressed();
            }
        });
        videoPlayer.addView(backButton, backParams);

        videoPlayer.setActionCallback(playerActionCallback);
        // Registered last, so the first layout pass sees the web container and presenter that
        // updateWebHeight needs.
        registerLayoutListener();
    }

    /**
     * Collapses the inline player by scrolling the page. If the player is full screen it only
     * leaves full screen and returns, so a second call is needed to collapse; it does nothing
     * while in the small window.
     */
    public void collapseWebPlayer() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74709).isSupported){
            return;
        }
        if (!isSmallWindow) {
            if (videoPlayer.getIsFullScreenMode()) {
                videoPlayer.exitFullScreen();
                return;
            }
            fragment.reportAutoFullPage();
            final int currentHeight = videoPlayer.getLayoutParams().height;
            // With a single value the animator runs from 0 up to the current height, and each
            // frame scrolls by the change since the last frame, so the steps add up to the height,
            // e.g. 0, 150, 420, 600 gives 150 + 270 + 180 = 600.
            ValueAnimator animator = ValueAnimator.ofInt(currentHeight);
            animator.setDuration(240L);
            animator.setInterpolator(new DecelerateInterpolator(1.5f));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                int lastValue;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator},this,changeQuickRedirect,false,74695).isSupported){
                        return;
                    }
                    int value = (int) valueAnimator.getAnimatedValue();
                    int offset = value - lastValue;
                    lastValue = value;
                    scroller.onScroll(null, null, 0, offset);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator},this,changeQuickRedirect,false,74697).isSupported){
                        return;
                    }
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator},this,changeQuickRedirect,false,74698).isSupported){
                        return;
                    }
                    // After the player height is scrolled away, the extra 44 dp offset is scrolled
                    // too, and only then may a small window appear again.
                    scroller.onScroll(null, null, 0, scrollOffset);
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator},this,changeQuickRedirect,false,74696).isSupported){
                        return;
                    }
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }
    }

    /**
     * Must run after initViews, because it uses the scroller, presenter and web controller that
     * initViews set; it also resizes the web container using any measured root height.
     */
    void restorePlayer() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74716).isSupported){
            return;
        }
        updateWebHeight();
        scroller.setup(playerContainer, layoutStrategy, scrollOffset, playerHeight);
        webManager.setWebEventListener(new VideoWebController.WebEventListener() {

        });
    }

    /**
     * Detaches the web controller from the player callback and drops the layout listener
     * reference.
     */
    void releasePlayer() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74720).isSupported){
            return;
        }
        unregisterLayoutListener();
        setWebCallback((PlayerCallback) null);
    }


    /**
     * Returns early until the web controller, presenter, its scrollable view, web container and
     * fragment all exist, so early layout passes do nothing.
     */
    private void updateWebHeight() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74711).isSupported){
            return;
        }
        if (webManager == null) {
            return;
        }

        if (layoutStrategy == null) {
            return;
        }

        if (layoutStrategy.getScrollableView() == null) {
            return;
        }

        if (webContainer == null) {
            return;
        }
        if (fragment == null) {
            return;
        }

        int height = containerHeight;
        if (height <= 0) {
            height = DisplayUtils.getScreenHeight(fragment.getContext());
        }

        // Only a page that cannot scroll either way is stretched to the full root height, or to
        // the screen height if no height was measured, so the web container still fills the space
        // below the player.
        if (!layoutStrategy.canScrollVertically(1)) {
            if (!layoutStrategy.canScrollVertically(-1)) {
                ViewGroup.LayoutParams params = webContainer.getLayoutParams();
                params.height = height;
                webContainer.setLayoutParams(params);
            }
        }
    }

    private void registerLayoutListener() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74721).isSupported){
            return;
        }
        if (rootView == null) {
            return;
        }

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void unregisterLayoutListener() {
        layoutListener = null;
    }

    void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration},this,changeQuickRedirect,false,74717).isSupported){
            return;
        }
        // Landscape switches the window to full screen and portrait takes it out; other
        // orientations leave the flags as they are.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * A small window needs all three: not closed by back, allowed by the model, and no collapse
     * animation running.
     */
    private boolean canPlaySmallWindow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74704);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        return canShowSmallWindow && model.shouldPlayVideoInSmallWindow() && !isAnimating;
    }

    /**
     * Any earlier title fade is canceled before the bar is made visible, so a canceled fade-out
     * cannot hide it again afterwards.
     */
    private void showTitleBar() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74705).isSupported){
            return;
        }
        VideoTitleBar title = titleBar;
        if (title == null) {
            return;
        }
        if (videoPlayer == null) {
            return;
        }
        title.clearAnimation();
        videoPlayer.clearAnimation();
        cancelAnimations();
        titleAnimatorSet = new AnimatorSet();
        titleAnimatorSet.setDuration(150L);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setAlpha(0f);
        videoPlayer.setAlpha(0f);
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(titleBar, "alpha", 0f, 1f);
        ObjectAnimator videoPlayerAnimator = ObjectAnimator.ofFloat(videoPlayer, "alpha", 0f, 1f);
        titleAnimatorSet.play(titleAnimator).with(videoPlayerAnimator);
        titleAnimatorSet.start();
    }

    /**
     * Canceling first matters: canceling a running fade-out calls its cancel listener, which sets
     * the bar invisible, so setting it visible has to come after.
     */
    private void fadeInTitleBar() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74719).isSupported){
            return;
        }
        if (titleBar == null) {
            return;
        }
        cancelAnimations();
        titleBar.clearAnimation();
        titleBar.setVisibility(View.VISIBLE);
        titleShowAnimator = ObjectAnimator.ofFloat(titleBar, "alpha", 0f, 1f);
        titleShowAnimator.setDuration(150L);
        titleShowAnimator.start();
    }

    /**
     * Whether it ends or is canceled, the fade-out leaves the bar invisible at alpha 0, so a later
     * fade-in always starts from a hidden bar.
     */
    private void fadeOutTitleBar() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74714).isSupported){
            return;
        }
        if (titleBar == null) {
            return;
        }
        cancelAnimations();
        titleBar.clearAnimation();
        titleHideAnimator = ObjectAnimator.ofFloat(titleBar, "alpha", 1f, 0f);
        titleHideAnimator.setDuration(150L);
        titleHideAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator},this,changeQuickRedirect,false,74685).isSupported){
                    return;
                }
                if (titleBar == null) {
                    return;
                }
                titleBar.setVisibility(View.INVISIBLE);
                titleBar.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator},this,changeQuickRedirect,false,74684).isSupported){
                    return;
                }
                if (titleBar == null) {
                    return;
                }
                titleBar.setVisibility(View.INVISIBLE);
                titleBar.setAlpha(0f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        titleHideAnimator.start();
    }

    /**
     * All three title animators are canceled, and the fade-out's cancel listener hides the bar
     * while the cancel runs.
     */
    private void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,74706).isSupported){
            return;
        }
        if (titleHideAnimator != null) {
            titleHideAnimator.cancel();
        }
        if (titleShowAnimator != null) {
            titleShowAnimator.cancel();
        }
        if (titleAnimatorSet != null) {
            titleAnimatorSet.cancel();
        }
    }

    /**
     * Does nothing until initViews has set the web controller; releasePlayer passes null to detach
     * the callback.
     */
    private void setWebCallback(PlayerCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback},this,changeQuickRedirect,false,74718).isSupported){
            return;
        }
        if (webManager == null) {
            return;
        }
        webManager.setPlayerCallback(callback);
    }

}
