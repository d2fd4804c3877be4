/*
 * Lets the CoordinatorLayout lay the child out normally, records the laid-out top, then shifts the
 * child so it sits topAndBottomOffset away from that top. An offset set before the first layout
 * has no view to move yet, so it is held in tempTopBottomOffset and applied right after that
 * layout.
 */
package com.ss.android.videoweb.sdk.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Behavior that lays its child out where the CoordinatorLayout puts it and then moves it by a kept
 * top/bottom offset, re-applied after every layout.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private V offsetView;
    private int layoutTop;
    private int topAndBottomOffset;
    private int tempTopBottomOffset;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        offsetView = child;
        layoutTop = child.getTop();
        // Layout resets the child's position, so the kept offset is re-applied after each pass.
        applyOffset();
        if (tempTopBottomOffset != 0) {
            setTopAndBottomOffset(tempTopBottomOffset);
            tempTopBottomOffset = 0;
        }
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (offsetView == null) {
            tempTopBottomOffset = offset;
            return false;
        }
        // An unchanged offset returns false with no move; true means the view was moved.
        if (topAndBottomOffset == offset) {
            return false;
        }
        topAndBottomOffset = offset;
        applyOffset();
        return true;
    }

    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    private void applyOffset() {
        // Moves by the difference between the wanted shift and the current one, so repeated calls
        // don't add up. For example, layoutTop 100, current top 80 and offset -50 move the view by
        // -30, to 50.
        ViewCompat.offsetTopAndBottom(offsetView, topAndBottomOffset - (offsetView.getTop() - layoutTop));
    }
}
