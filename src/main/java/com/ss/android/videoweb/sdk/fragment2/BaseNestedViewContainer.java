/*
 * Abstract FrameLayout base for views placed in a CoordinatorLayout that also take part in nested
 * scrolling and back-press handling. Subclasses must say through canHandleScroll whether they can
 * still scroll in a given direction, and may expose an inner WebView, which is null by default.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;

import com.ss.android.videoweb.sdk.common.BackPressHandler;

public abstract class BaseNestedViewContainer extends FrameLayout implements
        CoordinatorLayout.AttachedBehavior,
        NestedScrollingChild2,
        BackPressHandler {

    public BaseNestedViewContainer(@NonNull Context context) {
        super(context);
    }

    public BaseNestedViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNestedViewContainer(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseNestedViewContainer(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The direction value is passed through from the caller as is; each subclass decides its sign
     * convention.
     */
    public abstract boolean canHandleScroll(int direction);

    /**
     * Returns null unless a subclass overrides it, so callers must handle a container with no
     * WebView.
     */
    public WebView getNestedWebView() {
        return null;
    }
}
