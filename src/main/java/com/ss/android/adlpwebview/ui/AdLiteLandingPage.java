/*
 * Shows a web landing page in a popup panel that slides up from below while a background view
 * fades in, and that can be dragged down to close. Each show call sizes the panel to the screen,
 * attaches the preloader's web view to the activity, starts the page load and then runs the enter
 * animation. dismiss() only starts an exit animation; the real PopupWindow dismissal happens when
 * that animation ends. Both animators drive onAnimationUpdate, and drags arrive through
 * onFrameTouch, where release speed or distance picks between swiping away and snapping back. Each
 * implemented method first calls PatchProxy and returns the proxied result instead when it reports
 * support.
 */
package com.ss.android.adlpwebview.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.PopupWindow;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.jsb.info.AdLpInfo;
import com.ss.android.adlpwebview.preload.PagePreloader;
import com.ss.android.adlpwebview.utils.NavigationBarUtils;
import com.ss.android.adlpwebview.utils.ScreenUtils;

import java.util.Map;

public class AdLiteLandingPage extends PopupWindow implements ValueAnimator.AnimatorUpdateListener, RoundSlidableFrameLayout.FrameTouchListener {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class; when the proxy reports
     * support, the calling method returns at once, using the proxied result if it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Panel holding the page; its translationY is set by both animators and directly by downward
     * drags.
     */
    public RoundSlidableFrameLayout contentLayout;
    /**
     * Takes the animated alpha on every frame, so it fades in with the enter animation and out
     * with the exit one; it is left at 0 after a finished dismiss.
     */
    public View backgroundView;

    /**
     * Rebuilt for every enter and exit, and a running one is cancelled before any new animation
     * starts, so at most one of the two runs at a time.
     */
    public ValueAnimator showAnimator;
    public ValueAnimator dismissAnimator;
    public Interpolator showInterpolator;
    public Interpolator dismissInterpolator;
    /**
     * Durations are in milliseconds, as ValueAnimator.setDuration takes them.
     */
    public long showDuration;
    public long dismissDuration;
    /**
     * Listener callbacks are posted here instead of called inline, so they run after the current
     * show, dismiss or animation step has returned.
     */
    public Handler handler;
    /**
     * Fraction of the screen height used for the panel only when fixedHeight is 0.
     */
    public float heightRatio;
    /**
     * Panel height in pixels; 0 selects heightRatio instead.
     */
    public int fixedHeight;

    public PopupVisibilityListener listener;
    public PagePreloader preloader;
    public String pageUrl;
    public Activity activity;
    public PopupActionListener actionListener;
    /**
     * Vertical release speed in pixels per second: at or above it the panel is dismissed, at or
     * below its negative it snaps back, in between the drag distance decides.
     */
    public float velocityThreshold;
    public AdLpInfo adInfo;
    private Map<String, String> params;
    /**
     * Raw screen Y of the last ACTION_DOWN; every drag distance is measured from it, so it stays
     * valid while the panel moves.
     */
    private float downY;
    /**
     * Captured at ACTION_DOWN: true when the web view cannot scroll up any further.
     */
    private boolean atTop;
    /**
     * A touch that starts outside this view's vertical span may drag the panel even while the web
     * view is scrolled.
     */
    private ViewGroup anchorView;
    /**
     * Recorded at ACTION_DOWN and reused for the whole gesture, so a finger that later leaves the
     * anchor keeps its first decision.
     */
    private boolean touchInside;
    /**
     * Obtained on the first ACTION_DOWN and reused for later gestures.
     */
    private VelocityTracker velocityTracker;

    public enum POSITION {
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Shared update listener of both animators: the "alpha" value goes to the background only and
     * "translationY" to the panel, so the panel itself never fades during the animation.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33454).isSupported) {
            return;
        }
        backgroundView.setAlpha((Float) animation.getAnimatedValue("alpha"));
        contentLayout.setTranslationY((Float) animation.getAnimatedValue("translationY"));
    }

    /**
     * Returns true only for a downward ACTION_MOVE it has applied to the panel, which makes the
     * frame consume that event; every other event returns false and still reaches the web view.
     */
    @Override
    public boolean onFrameTouch(MotionEvent event) {
        boolean insideAnchor = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33449);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                downY = event.getRawY();
                // canScrollVertically(-1) is false when the page is at its top, so only then may a
                // drag that starts on the page move the panel.
                atTop = !preloader.getWebView().canScrollVertically(-1);
                // Compares frame-local Y against the anchor's span; for example, with the anchor
                // at Y 100 and height 400, a down at Y 50 or 600 counts as outside.
                if (event.getY() < anchorView.getY() || event.getY() > anchorView.getY() + anchorView.getHeight()) {
                    insideAnchor = false;
                }
                touchInside = insideAnchor;
                trackVelocity(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                // A drag that starts inside the anchor while the page is scrolled belongs to the
                // web view and leaves the panel alone.
                if (touchInside && !atTop) {
                    return false;
                }
                // The panel follows only positive distances, so pulling up past the starting point
                // never moves it above its resting place.
                if (event.getRawY() - downY > 0) {
                    contentLayout.setTranslationY(event.getRawY() - downY);
                    trackVelocity(event);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchInside && !atTop) {
                    return false;
                }
                // A release at or above the starting point starts no animation, and the panel
                // stays where the last move left it.
                if (event.getRawY() - downY <= 0) {
                    return false;
                }
                float translateY = contentLayout.getTranslationY();
                float backAlpha = backgroundView.getAlpha();
                float currentYVelocity = getVelocity();
                // Example with a threshold of 1000: a release at 1500 px/s dismisses, at -1500
                // snaps back, and at 300 falls through to the distance test below.
                if (currentYVelocity >= velocityThreshold) {
                    startExitAnimation(4, translateY, backAlpha);
                } else if (currentYVelocity <= -velocityThreshold) {
                    startEnterAnimation(translateY, backAlpha, false);
                } else {
                    // getHeight() / 2 is integer division: for a 1001 px panel the cut is 500, so
                    // a slow 600 px drag dismisses and a 400 px one snaps back.
                    if (event.getRawY() - downY > contentLayout.getHeight() / 2) {
                        startExitAnimation(4, translateY, backAlpha);
                    } else {
                        startEnterAnimation(translateY, backAlpha, false);
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Feeds the tracker screen coordinates; the panel moves under the finger while dragged, so
     * frame-local Y would understate the speed.
     */
    private void trackVelocity(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33446).isSupported) {
            return;
        }
        float touchX = event.getX();
        float touchY = event.getY();
        event.setLocation(event.getRawX(), event.getRawY());
        velocityTracker.addMovement(event);
        // Puts the local coordinates back so later dispatch to the frame's children sees the event
        // unchanged.
        event.setLocation(touchX, touchY);
    }

    /**
     * Units of 1000 give pixels per second, the same units velocityThreshold uses; positive means
     * moving down.
     */
    private float getVelocity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33459);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        velocityTracker.computeCurrentVelocity(1000);
        return velocityTracker.getYVelocity();
    }

    /**
     * Each show overload delegates to PopupWindow and then runs onPopupShown, so every way of
     * showing sizes, loads and animates the panel the same way.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (PatchProxy.proxy(new Object[]{parent, new Integer(gravity), new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 33461).isSupported) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        onPopupShown();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 33448).isSupported) {
            return;
        }
        super.showAsDropDown(anchor);
        onPopupShown();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(xoff), new Integer(yoff)}, this, changeQuickRedirect, false, 33463).isSupported) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff);
        onPopupShown();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(xoff), new Integer(yoff), new Integer(gravity)}, this, changeQuickRedirect, false, 33468).isSupported) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        onPopupShown();
    }

    /**
     * Resizes before the enter animation is built, and the animation then starts from
     * getTargetHeight, so the panel begins fully below its resting place.
     */
    private void onPopupShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33453).isSupported) {
            return;
        }
        updateContentHeight();
        // Posted, so onShow runs after the show call has returned.
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33427).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onShow(AdLiteLandingPage.this);
                }
            }
        });
        // The web view is attached to the activity before preloadPage is called.
        preloader.getWebView().attachActivity(activity);
        preload();
        animateIn();
    }

    /**
     * Example: with fixedHeight 0, a 2000 px screen and heightRatio 0.8 the result is 1600; any
     * non-zero fixedHeight is returned as is.
     */
    private int getTargetHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33451);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return fixedHeight == 0 ? (int) (ScreenUtils.getScreenHeight(activity) * heightRatio) : fixedHeight;
    }

    /**
     * Requires contentLayout to already have layout params, since their height is overwritten
     * here.
     */
    private void updateContentHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33452).isSupported) {
            return;
        }
        int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(activity);
        // Bottom padding equal to the navigation bar keeps the page above it; a 0 height leaves
        // the existing padding untouched.
        if (navigationBarHeight > 0) {
            contentLayout.setPadding(0, 0, 0, navigationBarHeight);
        }
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Example: a 1600 px target and a 120 px navigation bar give 1720, so 1600 px of page
        // stays visible above the padding.
        layoutParams.height = getTargetHeight() + navigationBarHeight;
        contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Only starts the exit animation with action type 3; the window is removed later by
     * finishDismiss.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33450).isSupported) {
            return;
        }
        animateExit(3);
    }

    /**
     * Performs the real PopupWindow dismissal and then posts onDismiss; it is reached from the
     * exit animation's end or directly when the activity is finishing or destroyed.
     */
    private void finishDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33469).isSupported) {
            return;
        }
        super.dismiss();
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33428).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onDismiss(AdLiteLandingPage.this);
                }
            }
        });
    }

    private void preload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33444).isSupported) {
            return;
        }
        preloader.preloadPage(pageUrl, params, adInfo);
    }

    /**
     * fromAuto true delays the start by 150 ms, and the background starts from alpha 0.
     */
    private void animateIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33447).isSupported) {
            return;
        }
        startEnterAnimation(getTargetHeight(), 0, true);
    }

    /**
     * fromY and fromAlpha let a snap-back continue from wherever a drag left the panel instead of
     * jumping.
     */
    private void startEnterAnimation(float fromY, float fromAlpha, boolean fromAuto) {
        if (PatchProxy.proxy(new Object[]{new Float(fromY), new Float(fromAlpha), new Byte(fromAuto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33455).isSupported) {
            return;
        }
        View contentView = getContentView();
        // Without a content view nothing is posted and the panel stays where it is.
        if (contentView == null) return;
        // Runs on the content view's queue: after 150 ms for the automatic entry, otherwise on the
        // next pass.
        contentView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33433).isSupported) {
                    return;
                }
                // If an enter animation is already running, it is cancelled and a new one starts
                // from the given position.
                if (dismissAnimator != null && dismissAnimator.isRunning()) {
                    dismissAnimator.cancel();
                }
                if (showAnimator != null && showAnimator.isRunning()) {
                    showAnimator.cancel();
                }
                // Checked after cancelling, so a closing activity is left with no animation
                // running and none started.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Animates toward alpha 1 and translation 0, the panel's resting place.
                showAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", fromAlpha, 1), PropertyValuesHolder.ofFloat("translationY", fromY, 0));
                showAnimator.setInterpolator(showInterpolator);
                showAnimator.setDuration(showDuration);
                showAnimator.addUpdateListener(AdLiteLandingPage.this);
                showAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33432).isSupported) {
                            return;
                        }
                        super.onAnimationStart(animation);
                        // Restores full opacity, undoing the alpha 0 that a finished exit
                        // animation leaves on both views.
                        contentLayout.setAlpha(1);
                        backgroundView.setAlpha(1);
                    }
                });
                showAnimator.start();
            }
        }, fromAuto ? 150 : 0);
    }

    /**
     * The exit starts from translation 0 and alpha 1, the values of a panel at rest.
     */
    private void animateExit(final int actionType) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType)}, this, changeQuickRedirect, false, 33466).isSupported) {
            return;
        }
        startExitAnimation(actionType, 0, 1);
    }

    /**
     * actionType picks which PopupActionListener callback is posted once the animation has
     * started.
     */
    private void startExitAnimation(final int actionType, float fromY, float fromAlpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(actionType), new Float(fromY), new Float(fromAlpha)}, this, changeQuickRedirect, false, 33464).isSupported) {
            return;
        }
        View contentView = getContentView();
        if (contentView == null) return;
        // Posted on the content view, so all exit work happens after the current call, for example
        // after onFrameTouch has returned.
        contentView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33436).isSupported) {
                    return;
                }
                // A running dismiss is cancelled and not restarted by a second call.
                if (showAnimator != null && showAnimator.isRunning()) {
                    showAnimator.cancel();
                }
                if (dismissAnimator != null && dismissAnimator.isRunning()) {
                    // ValueAnimator.cancel still calls onAnimationEnd, so the popup is dismissed
                    // at once instead of by a new animation.
                    dismissAnimator.cancel();
                    return;
                }
                // A closing activity skips the animation and the action callback and dismisses
                // directly.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    finishDismiss();
                    return;
                }
                // Moves the panel down to getTargetHeight, fully below its resting place, while
                // the background fades to 0.
                dismissAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", fromAlpha, 0), PropertyValuesHolder.ofFloat("translationY", fromY, getTargetHeight()));
                dismissAnimator.setInterpolator(dismissInterpolator);
                dismissAnimator.setDuration(dismissDuration);
                dismissAnimator.addUpdateListener(AdLiteLandingPage.this);
                dismissAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33434).isSupported) {
                            return;
                        }
                        // Alphas are set to 0 after the window is gone, so a later show starts
                        // hidden until its enter animation begins.
                        finishDismiss();
                        contentLayout.setAlpha(0);
                        backgroundView.setAlpha(0);
                    }
                });
                dismissAnimator.start();
                // Posted after start(), so the action callback sees the exit already running.
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33435).isSupported) {
                            return;
                        }
                        if (actionListener != null) {
                            // 1 calls onShown, 2 onHidden, 3 onDismissing, 4 onSwipeDismiss; any
                            // other value calls nothing.
                            switch (actionType) {
                                case 1:
                                    actionListener.onShown(AdLiteLandingPage.this);
                                    break;
                                case 2:
                                    actionListener.onHidden(AdLiteLandingPage.this);
                                    break;
                                case 3:
                                    actionListener.onDismissing(AdLiteLandingPage.this);
                                    break;
                                case 4:
                                    actionListener.onSwipeDismiss(AdLiteLandingPage.this);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Both callbacks are posted on the handler: onShow after a show call, onDismiss after the
     * window is really removed.
     */
    public interface PopupVisibilityListener {
        void onShow(AdLiteLandingPage popup);

        void onDismiss(AdLiteLandingPage popup);
    }

    /**
     * Called once an exit animation has started, chosen by the action type passed to
     * startExitAnimation.
     */
    public interface PopupActionListener {
        void onShown(AdLiteLandingPage popup);

        void onHidden(AdLiteLandingPage popup);

        void onDismissing(AdLiteLandingPage popup);

        void onSwipeDismiss(AdLiteLandingPage popup);
    }
}
