/*
 * Animates two overlays that already exist inside the parent view: a loading indicator that fades
 * in while its icon spins, and a toast that fades and stretches in with a message. Each overlay
 * has a state in loadingState or toastState, from -1 to 2, changed by the show and hide methods
 * and by animator listeners. A hide requested while the show animation is still running only sets
 * hidePending or dismissPending, and the show animation's end callback then starts the hide. The
 * constructor finds the views and builds the animators, so the parent must contain them.
 * captureViewBitmap is a separate static helper that renders any view into a Bitmap.
 */
package com.ss.android.adwebview.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LoadingToastAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AnimatorSet showAnimator;
    private ObjectAnimator toastHideAnimator;
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator fadeInAnimator;
    public ObjectAnimator rotateAnimator;
    private ViewGroup parent;
    public View loadingView;
    private ImageView loadingIcon;
    private LinearLayout loadingContainer;
    public View toastView;
    private LinearLayout textContainer;
    private TextView titleView;
    private TextView messageView;
    private Context context;
    private Interpolator linearInterpolator;
    private Interpolator pathInterpolator;
    public boolean hidePending;
    public boolean dismissPending;
    // -1 hidden, 0 showing, 1 shown, 2 hiding
    public int loadingState;
    /**
     * Uses the same state values as loadingState, for the toast.
     */
    public int toastState;

    /**
     * The parent must be non-null: getContext is called on it before the null checks in the init
     * methods.
     */
    public LoadingToastAnimator(ViewGroup viewGroup) {
        this.loadingState = -1;
        this.toastState = -1;
        this.parent = viewGroup;
        this.context = this.parent.getContext();
        this.linearInterpolator = new LinearInterpolator();
        // Cubic Bézier with control points (0.32, 0.94) and (0.6, 1.0), so the toast's horizontal
        // scale grows fast at first and settles slowly.
        this.pathInterpolator = PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f);
        initLoadingView();
        initToastView();
    }

    public View initLoadingView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34322);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns null when there is no parent or the view was already found, so a second call
        // neither rebuilds the animators nor returns the existing view.
        if (this.parent == null || this.loadingView != null) {
            return null;
        }
        // If the parent lacks this id the lookup gives null and the next line throws.
        this.loadingView = this.parent.findViewById(2131299441);
        this.loadingContainer = (LinearLayout) this.loadingView.findViewById(2131299439);
        this.loadingIcon = (ImageView) this.loadingView.findViewById(2131299440);
        // Hidden at rest; the fade-in start callback makes it visible.
        this.loadingView.setVisibility(View.GONE);
        setupLoadingAnimators();
        return this.loadingView;
    }

    public View initToastView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34326);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.parent == null || this.toastView != null) {
            return null;
        }
        this.toastView = this.parent.findViewById(2131299435);
        this.textContainer = (LinearLayout) this.toastView.findViewById(2131299434);
        this.titleView = (TextView) this.toastView.findViewById(2131299436);
        this.messageView = (TextView) this.toastView.findViewById(2131299437);
        this.toastView.setVisibility(View.GONE);
        setupToastAnimators();
        return this.toastView;
    }

    private void setupLoadingAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34324).isSupported) {
            return;
        }
        // One turn per second at constant speed. Repeat count -1 repeats without end and mode 1
        // restarts from 0 each time, so the spin runs until the fade-out end cancels it.
        this.rotateAnimator = ObjectAnimator.ofFloat(this.loadingIcon, "rotation", 0.0f, 359.0f);
        this.rotateAnimator.setDuration(1000L);
        this.rotateAnimator.setInterpolator(this.linearInterpolator);
        this.rotateAnimator.setRepeatCount(-1);
        this.rotateAnimator.setRepeatMode(1);
        this.fadeInAnimator = ObjectAnimator.ofFloat(this.loadingView, "alpha", 0.0f, 1.0f);
        this.fadeInAnimator.setDuration(100L);
        this.fadeInAnimator.setInterpolator(this.linearInterpolator);
        this.fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 34313).isSupported) {
                    return;
                }
                // Made visible when the fade starts, so alpha rises from 0 on a visible view and
                // the icon spins during the fade.
                LoadingToastAnimator.this.loadingView.setVisibility(View.VISIBLE);
                LoadingToastAnimator.this.rotateAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 34314).isSupported) {
                    return;
                }
                // State becomes 1 before the pending check, so hideLoading takes its fade-out
                // branch instead of setting hidePending again.
                LoadingToastAnimator.this.loadingState = 1;
                if (LoadingToastAnimator.this.hidePending) {
                    LoadingToastAnimator.this.hideLoading();
                    LoadingToastAnimator.this.loadingState = 2;
                    LoadingToastAnimator.this.hidePending = false;
                }
            }
        });
        this.fadeOutAnimator = ObjectAnimator.ofFloat(this.loadingView, "alpha", 1.0f, 0.0f);
        this.fadeOutAnimator.setDuration(50L);
        this.fadeOutAnimator.setInterpolator(this.linearInterpolator);
        this.fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 34315).isSupported) {
                    return;
                }
                // At the end of the fade-out, hide the view, stop the endless rotation and return
                // to -1 so showLoading is accepted again.
                LoadingToastAnimator.this.loadingView.setVisibility(View.GONE);
                LoadingToastAnimator.this.rotateAnimator.cancel();
                LoadingToastAnimator.this.loadingState = -1;
            }
        });
    }

    private void setupToastAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34318).isSupported) {
            return;
        }
        // Local animator, separate from the loading fadeInAnimator field.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this.toastView, "alpha", 0.0f, 1.0f);
        fadeInAnimator.setDuration(100L);
        fadeInAnimator.setInterpolator(this.linearInterpolator);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.toastView, "scaleX", 0.4f, 1.0f);
        scaleXAnimator.setDuration(200L);
        scaleXAnimator.setInterpolator(this.pathInterpolator);
        this.showAnimator = new AnimatorSet();
        // Both start together, and the set ends when the 200 ms scale ends, so toastState reaches
        // 1 after 200 ms although alpha is full at 100 ms.
        this.showAnimator.play(fadeInAnimator).with(scaleXAnimator);
        this.showAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 34316).isSupported) {
                    return;
                }
                // As with the loading fade-in, the state is set to 1 first so hideToast starts the
                // hide animator rather than deferring again.
                LoadingToastAnimator.this.toastState = 1;
                if (LoadingToastAnimator.this.dismissPending) {
                    LoadingToastAnimator.this.hideToast();
                    LoadingToastAnimator.this.toastState = 2;
                    LoadingToastAnimator.this.dismissPending = false;
                }
            }
        });
        this.toastHideAnimator = ObjectAnimator.ofFloat(this.toastView, "alpha", 1.0f, 0.0f);
        this.toastHideAnimator.setDuration(50L);
        this.toastHideAnimator.setInterpolator(this.linearInterpolator);
        this.toastHideAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 34317).isSupported) {
                    return;
                }
                // Back to -1 after hiding, which is the only state showToast accepts.
                LoadingToastAnimator.this.toastView.setVisibility(View.GONE);
                LoadingToastAnimator.this.toastState = -1;
            }
        });
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34321).isSupported) {
            return;
        }
        // Calls while showing, shown or hiding are ignored, so a show requested during the 50 ms
        // fade-out is dropped.
        if (this.parent == null || this.loadingState != -1) {
            return;
        }
        this.loadingState = 0;
        this.fadeInAnimator.start();
    }

    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34319).isSupported || this.parent == null) {
            return;
        }
        // Still fading in: hide once the fade-in ends
        if (this.loadingState == 0) {
            this.hidePending = true;
        } else {
            // This branch also runs when loadingState is -1 or 2: the fade-out starts or restarts,
            // and its end leaves the view gone at state -1.
            this.loadingState = 2;
            this.fadeOutAnimator.start();
        }
    }

    public void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 34323).isSupported || this.parent == null) {
            return;
        }
        // Only a hidden toast can be shown; a message passed while the toast is showing, shown or
        // hiding is discarded and the text is not updated.
        if (this.toastState == -1) {
            this.toastView.setVisibility(View.VISIBLE);
            // message must be non-null; trim would throw otherwise.
            this.messageView.setText(message.trim());
            this.toastState = 0;
            this.showAnimator.start();
        }
    }

    public void hideToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34320).isSupported) {
            return;
        }
        // Unlike hideLoading, this leaves a hidden toast alone.
        if (this.parent != null && this.toastState != -1) {
            if (this.toastState == 0) {
                // A hide requested during the show animation is deferred to that animation's end
                // callback.
                this.dismissPending = true;
            } else {
                this.toastState = 2;
                this.toastHideAnimator.start();
            }
        }
    }

    /**
     * Renders the view at its current size into a new Bitmap, or returns null for a null view. It
     * measures with exact specs (1073741824 is MeasureSpec.EXACTLY) of the current width and
     * height and lays the view out again at its current x and y. It then creates the bitmap from
     * the drawing cache, and only after that disables and destroys the cache.
     */
    public static Bitmap captureViewBitmap(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 34325);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(view.getHeight(), 1073741824));
        int x = (int) view.getX();
        int y = (int) view.getY();
        view.layout(x, y, view.getMeasuredWidth() + x, view.getMeasuredHeight() + y);
        Bitmap createBitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return createBitmap;
    }
}
