package com.evsaria.android.uikit.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that tells its listener each time it comes on screen: when it is attached,
 * visible and at least partly inside the window; leaving the screen (or the window) arms it again.
 */
public class ShowConstraintLayout extends ConstraintLayout {

    public interface ShowListener {
        void onShown();
    }

    private final Rect visibleRect = new Rect();
    private ShowListener showListener;
    private boolean shown;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkShown();
            return true;
        }
    };

    public ShowConstraintLayout(Context context) {
        super(context);
    }

    public ShowConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the listener; if the layout is on screen now, the new listener hears it at once. */
    public void setShowListener(ShowListener listener) {
        showListener = listener;
        shown = false;
        if (isAttachedToWindow()) {
            checkShown();
        }
    }

    private void checkShown() {
        boolean onScreen = isShown() && getGlobalVisibleRect(visibleRect);
        if (onScreen && !shown) {
            shown = true;
            if (showListener != null) {
                showListener.onShown();
            }
        } else if (!onScreen) {
            shown = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        shown = false;
        super.onDetachedFromWindow();
    }
}
