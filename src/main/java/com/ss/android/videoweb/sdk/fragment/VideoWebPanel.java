/*
 * Runs a panel that slides web content up over a playing video and back down, using touch drags,
 * flings and animations. The constructor adds a back button to the parent view and creates the
 * content fragment. setupLayout then builds a root layout holding a black background, a title bar
 * and a touch-handling container, and parks the container at hiddenTranslation. Dragging moves the
 * container between the title bar's height (shown) and hiddenTranslation (hidden) and fades the
 * title bar and background with it. On release, velocity or the midpoint picks the show or hide
 * animation. Showing pauses the video, and hiding resumes it when autoPaused is set.
 */
package com.ss.android.videoweb.sdk.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ss.android.videoweb.sdk.R;
import com.ss.android.videoweb.sdk.VideoWebController;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;

public class VideoWebPanel {
    private VelocityTracker velocityTracker;
    /**
     * Fling speed in dp per second: at release it is multiplied by density and compared with the
     * tracker's pixel velocity, so with density 3 a fling needs more than 1500 px/s.
     */
    public static float flingThreshold = 500;

    /**
     * Set true by showControls and when a gesture ends with the panel at the top;
     * pauseAndShowControls does nothing while it is true.
     */
    public boolean isShown;
    /**
     * When true, reaching the top moves the video into a small window, where otherwise the panel
     * would pause it.
     */
    public boolean isSmallScreen;
    /**
     * Tracks whether the video is in its normal view: moveToSmallWindow clears it and
     * restoreFromSmallWindow sets it, and the guards keep each call from repeating during one
     * drag.
     */
    public boolean isPlaying = true;
    private View bottomBar;
    private ObjectAnimator showBackgroundAlphaAnimator;
    private ObjectAnimator showTranslationAnimator;
    private ObjectAnimator showTitleAlphaAnimator;

    private Interpolator interpolator;
    private boolean isLayoutReady;
    private Fragment contentFragment;

    private ObjectAnimator hideBackgroundAlphaAnimator;
    private ObjectAnimator hideTranslationAnimator;
    private ObjectAnimator hideTitleAlphaAnimator;

    public AnimatorSet showAnimatorSet;
    public AnimatorSet hideAnimatorSet;

    public View container;

    public VideoWebAdFragment adFragment;
    public Activity activity;

    public RelativeLayout rootLayout;
    public View background;
    public VideoTitleBar titleBar;
    /**
     * Container translationY when collapsed; it is also the background's height, and its half is
     * the show/hide midpoint.
     */
    public int hiddenTranslation;

    public VideoWebController webViewProvider;
    private VideoWebModel model;
    public ImageView backButton;
    private Handler handler;
    private Runnable playRunnable;

    public float density;
    /**
     * Marks that the video was playing when a drag began in the lower half, or that
     * pauseAndShowControls paused it; resume happens only when it is set.
     */
    public boolean autoPaused;
    /**
     * Set when setupLayout runs in landscape, so the layout is built on the next switch to
     * portrait.
     */
    private boolean pendingLandscape;
    private boolean autoPlay;
    private ViewGroup parentView;

    /**
     * Needs adFragment attached, since the activity comes from getActivity; the content fragment
     * is created here so setupLayout can mount it.
     */
    VideoWebPanel(VideoWebAdFragment adFragment, ViewGroup parentView, VideoWebModel model, boolean autoPlay) {
        this.activity = adFragment.getActivity();
        this.adFragment = adFragment;
        this.parentView=parentView;
        this.model = model;
        density = getDisplayResources().getDisplayMetrics().density;
        this.autoPlay = autoPlay;
        this.handler = new Handler();
        // The same controller later supplies the WebView whose scroll position decides whether a
        // downward drag may start.
        webViewProvider = VideoWebManager.getInstance().getController();
        contentFragment = webViewProvider.createFragment(model);
        backButton = new ImageView(activity);
        backButton.setImageResource(R.drawable.back);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Pads the icon 12dp from the left and 10dp from the top.
        backButton.setPadding(((int) DisplayUtils.dpToPx(activity,12)),(int)DisplayUtils.dpToPx(activity,10),0,0);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoWebPanel.this.adFragment.onBackPressed();

            }
        });
        // Added to parentView rather than rootLayout, so it shows while the panel is collapsed;
        // the animations make it invisible when shown and visible when hidden.
        parentView.addView(backButton, params);
    }

    private Resources getDisplayResources() {
        return activity.getResources();
    }

    /**
     * Each view is created only while its field is null, so a second call reuses them. Every call
     * resets the container to hidden and replaces the content fragment again.
     */
    void setupLayout(int hiddenTranslation) {

        this.hiddenTranslation = hiddenTranslation;
        Configuration configuration = getDisplayResources().getConfiguration();
        // In landscape nothing is built and isLayoutReady stays false, so showControls and
        // hideControls only change playback until onConfigurationChanged builds the layout.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pendingLandscape = true;
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(activity);
            parentView.addView(rootLayout,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (background == null) {
            background = new View(activity);
            background.setBackgroundColor(0xff000000);
            background.setAlpha(0);
            // Its height is hiddenTranslation, so it covers the area above the collapsed container
            // and fades in as the panel rises.
            rootLayout.addView(background, ViewGroup.LayoutParams.MATCH_PARENT, this.hiddenTranslation);
        }
        if (titleBar == null) {
            titleBar = new VideoTitleBar(activity);
            // With no ad info the more button is hidden, and onMoreClicked checks again before
            // use.
            if(VideoWebManager.getInstance().getAdInfo()==null){
                titleBar.setMoreBtnVisibility(false);
            }
            titleBar.setAlpha(0);
            titleBar.setup(new VideoTitleBar.ActionListener() {
                @Override
                public void onBackClicked() {
                    adFragment.onBackPressed();
                }

                @Override
                public void onMoreClicked() {
                    // Acts only at full opacity, that is, when the panel is fully shown and not
                    // mid-drag.
                    if (titleBar.getAlpha() == 1 && VideoWebManager.getInstance().getAdInfo()!=null) {
                        VideoWebManager.getInstance().getAdInfo().onMoreClick(activity, VideoWebManager.getInstance().getModel());
                    }
                }

                @Override
                public void onCloseClicked() {
                    adFragment.closeActivity();
                }
            }, model.getWebTitle());
            rootLayout.addView(titleBar);
        }
        if (container == null) {
            container = new FrameLayout(activity) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    // With no video controller every touch is refused, so neither dragging nor the
                    // web content get input.
                    if (adFragment.getVideoController() == null) {
                        return false;
                    }
                    WebView webView = null;
                    boolean top = true;
                    if (webViewProvider != null) {
                        webView = webViewProvider.getWebView();
                        if (webView != null) {
                            // top means the web content cannot scroll further up; with no WebView
                            // it counts as top, so a downward drag may start at once.
                            top = !webView.canScrollVertically(-1);
                        }
                    }
                    //判断滑动
                    boolean flag = true;
                    float delta, y;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            resetVelocityTracker();
                            isDragging = false;
                            // A touch during a running animation cancels it and starts dragging
                            // straight away from the current translation, so the finger catches
                            // the panel mid-flight.
                            if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
                                showAnimatorSet.cancel();
                                isDragging = true;
                            }
                            if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
                                hideAnimatorSet.cancel();
                                isDragging = true;
                            }
                            startTranslation = container.getTranslationY();
                            lastRawY = event.getRawY();
                            // A touch on a mostly hidden panel records whether the video plays.
                            // With hiddenTranslation 1200, a start at 1200 is above the 600
                            // midpoint, so autoPaused copies isPlaying.
                            if (startTranslation > hiddenTranslation / 2) {
                                autoPaused = adFragment.getVideoController().isPlaying();
                            }
                            trackVelocity(event);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // lastRawY is fixed at ACTION_DOWN and moves only while not dragging
                            // and the content is scrolled, so delta counts movement since the
                            // content reached its top.
                            delta = event.getRawY() - lastRawY;
                            // A downward drag starts only from the fully shown position (exactly
                            // the title bar height), moving down, with the content at its top.
                            // Sending ACTION_CANCEL to the WebView stops it scrolling with the
                            // same gesture.
                            if (!isDragging && startTranslation == titleBar.getHeight() && delta > 0 && top) {
                                isDragging = true;
                                //向下
                                if (webView != null) {
                                    event.setAction(MotionEvent.ACTION_CANCEL);
                                    webView.dispatchTouchEvent(event);
                                }
                            }
                            //底部
                            if (!isDragging && startTranslation == hiddenTranslation && delta < 0) {
                                isDragging = true;
                                if (webView != null) {
                                    event.setAction(MotionEvent.ACTION_CANCEL);
                                    webView.dispatchTouchEvent(event);
                                }
                            }
                            if (isDragging) {
                                //缩小 移动+渐变
                                y = startTranslation + delta;
                                // Clamps between the shown and hidden rest positions, so the
                                // container never goes past either.
                                y = Math.max(Math.min(y, hiddenTranslation), titleBar.getHeight());
                                container.setTranslationY(y);
                                // progress is 0 at the top and 1 at the bottom. With title bar 150
                                // and hiddenTranslation 1200, y 675 gives 525 / 1050 = 0.5, so
                                // both alphas become 0.5.
                                float progress = (y - titleBar.getHeight()) / (hiddenTranslation - titleBar.getHeight());
                                titleBar.setAlpha(1f - progress);
                                background.setAlpha(1f - progress);
                                if (isSmallScreen) {
                                    // Small-screen mode: moving down off the top restores the full
                                    // video, and reaching the top while moving up sends it to the
                                    // small window.
                                    if (container.getTranslationY() > titleBar.getHeight()) {
                                        //显示大屏
                                        if (delta > 0 && !isPlaying) {
                                            adFragment.restoreFromSmallWindow(rootLayout);
                                            isPlaying = true;
                                            backButton.setVisibility(View.VISIBLE);
                                            Log.d("video_view", "normal play: ");
                                        }
                                    } else if (container.getTranslationY() == titleBar.getHeight()) {
                                        //显示小窗
                                        if (delta < 0 && isPlaying) {
                                            adFragment.moveToSmallWindow(rootLayout);
                                            isPlaying = false;
                                            backButton.setVisibility(View.INVISIBLE);

                                        }
                                    }
                                } else {
                                    // Normal mode: above the midpoint the video is paused; below
                                    // it, it resumes only if this panel's logic paused it.
                                    if (container.getTranslationY() < hiddenTranslation / 2) {
                                        if (adFragment.getVideoController().isPlaying()) {
                                            adFragment.getVideoController().pause();
                                        }
                                    } else {
                                        if (autoPaused && adFragment.getVideoController().isPaused()) {
                                            adFragment.getVideoController().resume();
                                        }
                                    }
                                }
                            } else {
                                // While the content still scrolls, the baseline follows the
                                // finger, so a drag begins with zero delta once the content
                                // reaches its top.
                                if(!top) {
                                    lastRawY = event.getRawY();
                                }
                            }
                            trackVelocity(event);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // A release between the two rest positions is settled by velocity
                            // first, then by position. With density 3, a downward 2000 px/s hides;
                            // 200 px/s at y 500 with midpoint 600 shows.
                            if (container.getTranslationY() != titleBar.getHeight()
                                    && container.getTranslationY() != hiddenTranslation) {
                                y = container.getTranslationY();
                                delta = computeYVelocity();
                                if (delta > flingThreshold * density) {
                                    hideControls();
                                } else if (delta < -flingThreshold * density) {
                                    onRelease();
                                    showControls();
                                } else if (y < hiddenTranslation / 2) {
                                    onRelease();
                                    showControls();
                                } else if (y >= hiddenTranslation / 2) {
                                    hideControls();
                                }
                                recycleVelocityTracker();
                            } else if (container.getTranslationY() == titleBar.getHeight()) {
                                isShown = true;
                                if (startTranslation >= hiddenTranslation / 2) {
                                    onRelease();
                                }
                            }
                            break;
                    }
                    // While dragging the event is consumed and not passed to children, so the
                    // WebView does not scroll; otherwise the children's result is returned.
                    if (!isDragging && !super.dispatchTouchEvent(event))
                        flag = false;
                    return flag;
                }

                // Per-gesture state, reset on each ACTION_DOWN.
                private float startTranslation;
                private float lastRawY;
                private boolean isDragging;

            };
            container.setId(R.id.video_web_content_container);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Leaves a 44dp strip below the container, where the bottom bar area sits.
            int bottomMargin = ((int) DisplayUtils.dpToPx(activity, 44));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.bottomMargin = bottomMargin;
            rootLayout.addView(container, layoutParams);
        }
        // The panel always starts collapsed, including when setupLayout is called again after a
        // rotation.
        container.setTranslationY(hiddenTranslation);
        if (contentFragment != null) {
            try {
                // Errors from the transaction are printed and ignored, so the rest of the layout
                // is still set up and marked ready.
                adFragment.getChildFragmentManager().beginTransaction().replace(R.id.video_web_content_container, contentFragment).commitAllowingStateLoss();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        if (bottomBar != null) {
            // A 60dp bar aligned to the parent's bottom, with -1 as RelativeLayout.TRUE; it starts
            // GONE.
            RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(-1, (int) DisplayUtils.dpToPx(activity, 60));
            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            bottomBar.setVisibility(View.GONE);
            int horizontalPadding = (int) DisplayUtils.dpToPx(activity, 15);
            int verticalPadding = (int) DisplayUtils.dpToPx(activity, 10);
            bottomBar.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            rootLayout.addView(bottomBar, bottomLayoutParams);
        }
        // showControls and hideControls run their animations only after this is set.
        isLayoutReady = true;
    }

    /**
     * Obtained on first use and cleared later; it is recycled only after a release between the
     * rest positions, and the next ACTION_DOWN obtains a new one.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker != null) {
            float x = event.getX();
            float y = event.getY();
            // Raw screen coordinates are recorded because the container moves under the finger,
            // which would distort local positions. The local coordinates are then restored for the
            // dispatch to children that follows.
            event.setLocation(event.getRawX(), event.getRawY());
            velocityTracker.addMovement(event);
            event.setLocation(x, y);
        }
    }

    private float computeYVelocity() {
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second; positive Y is downward, and 0 is returned when
            // no tracker exists.
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getYVelocity();
        }
        return 0;
    }

    /**
     * Animators are built once. showControls and hideControls reset each start and end value
     * before every start, so the values given here are only initial.
     */
    private void prepareAnimators() {
        if (interpolator == null) {
            interpolator = new ElasticOutInterpolator();
        }
        if (showAnimatorSet == null) {
            showBackgroundAlphaAnimator = ObjectAnimator.ofFloat(background,
                    "alpha", background.getAlpha(), 1f);
            showTranslationAnimator = ObjectAnimator.ofFloat(container,
                    "translationY", container.getTranslationY(),
                    titleBar.getHeight());
            showTitleAlphaAnimator = ObjectAnimator.ofFloat(titleBar, "alpha",
                    titleBar.getAlpha(), 1f);

            showAnimatorSet = new AnimatorSet();
            showAnimatorSet.setInterpolator(interpolator);
            showAnimatorSet.setDuration(400);
            showAnimatorSet.playTogether(showTranslationAnimator, showTitleAlphaAnimator, showBackgroundAlphaAnimator);
            showAnimatorSet.addListener(new AnimatorListenerAdapter() {
                // onAnimationEnd also runs after a cancel. This flag stops a touch-cancelled
                // animation from snapping the panel to its end state.
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    this.cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!this.cancelled) {
                        background.setAlpha(1);
                        container.setTranslationY(titleBar.getHeight());
                        titleBar.setAlpha(1);
                        // In small-screen mode, finishing the show moves the video into the small
                        // window unless it is already there.
                        if (isSmallScreen && isPlaying) {
                            adFragment.moveToSmallWindow(rootLayout);
                            isPlaying = false;
                        }
                        backButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        if (hideAnimatorSet == null) {
            hideBackgroundAlphaAnimator = ObjectAnimator.ofFloat(background,
                    "alpha", background.getAlpha(), 0f);
            hideTranslationAnimator = ObjectAnimator.ofFloat(container,
                    "translationY", container.getTranslationY(),
                    hiddenTranslation);
            hideTitleAlphaAnimator = ObjectAnimator.ofFloat(titleBar, "alpha",
                    titleBar.getAlpha(), 0f);

            hideAnimatorSet = new AnimatorSet();
            hideAnimatorSet.setInterpolator(interpolator);
            hideAnimatorSet.setDuration(400);
            hideAnimatorSet.playTogether(hideTranslationAnimator, hideTitleAlphaAnimator, hideBackgroundAlphaAnimator);
            hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    this.cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!this.cancelled) {
                        // The video returns from the small window before the panel settles hidden.
                        if (!isPlaying) {
                            adFragment.restoreFromSmallWindow(rootLayout);
                            isPlaying = true;
                        }
                        container.setTranslationY(hiddenTranslation);
                        titleBar.setAlpha(0);
                        background.setAlpha(0);
                        backButton.setVisibility(View.VISIBLE);
                        Log.d("video_view", "onAnimationEnd");
                    }


                }
            });
        }
    }

    /**
     * Runs only while the panel is not shown. With autoPlay, it marks autoPaused so a later hide
     * resumes playback. It also posts the pause to the handler, so it runs on a later loop turn as
     * well as the immediate pause inside showControls.
     */
    void pauseAndShowControls() {
        if (!isShown) {
            adFragment.reportAutoFullPage();
            if (autoPlay) {
                autoPaused = true;
                if (playRunnable == null) {
                    playRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (adFragment.getVideoController() != null) {
                                adFragment.getVideoController().pause();
                            }
                        }
                    };
                }
                handler.post(playRunnable);
            }
            showControls();
        }
    }

    /**
     * Portrait builds the layout deferred from landscape, or shows the root layout again.
     * Landscape hides the root layout, so the panel stays out of the fullscreen video.
     */
    void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (pendingLandscape) {
                setupLayout(hiddenTranslation);
                pendingLandscape = false;
            } else {
                if (container != null)
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rootLayout.setVisibility(View.VISIBLE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (rootLayout != null)
                rootLayout.setVisibility(View.GONE);
        }
    }

    private void onRelease() {
    }

    /**
     * The video is paused even when the layout is not ready, so playback still reacts before any
     * views exist.
     */
    private void showControls() {
        if (adFragment.getVideoController() != null && adFragment.getVideoController().isPlaying()) {
            adFragment.getVideoController().pause();
        }
        if (!isLayoutReady) {
            return;
        }
        prepareAnimators();

        showBackgroundAlphaAnimator.setFloatValues(background.getAlpha(), 1f);
        showTranslationAnimator.setFloatValues(container.getTranslationY(),
                titleBar.getHeight());
        showTitleAlphaAnimator.setFloatValues(titleBar.getAlpha(), 1f);
        showAnimatorSet.start();
        // Set when the animation starts, not when it ends, so a second call while it runs is
        // already blocked.
        isShown = true;
    }

    private void hideControls() {
        // Resumes only a pause this panel caused, shown by autoPaused, and leaves a pause by the
        // user alone.
        if (autoPaused && adFragment.getVideoController().isPaused()) {
            adFragment.getVideoController().resume();
        }
        if (!isLayoutReady)
            return;
        prepareAnimators();

        hideBackgroundAlphaAnimator.setFloatValues(background.getAlpha(), 0f);
        hideTranslationAnimator.setFloatValues(container.getTranslationY(),
                hiddenTranslation);
        hideTitleAlphaAnimator.setFloatValues(titleBar.getAlpha(), 0f);
        hideAnimatorSet.start();
    }

    /**
     * Computes 1 + 2^(-10t)·sin(2π(t−0.75)/3): 0 at t=0, about 0.984 at t=0.5, 1 at t=0.75, and
     * about 1.0005 at t=1. The panel rises fast and slightly overshoots at the end; the end
     * listeners then set the exact final values.
     */
    static class ElasticOutInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return (float) (Math.pow(2, -10.0 * input) * Math.sin(
                    2 * Math.PI * (input - 0.75f) / 3) + 1);
        }
    }
}
