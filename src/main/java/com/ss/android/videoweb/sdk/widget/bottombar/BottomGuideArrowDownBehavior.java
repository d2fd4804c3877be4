/*
 * A CoordinatorLayout behavior that shifts a view up in proportion to how far the landing app
 * bar's bottom sits above the parent's bottom, scaled by maxOffset. Removing the app bar resets
 * the shift to 0.
 */
package com.ss.android.videoweb.sdk.widget.bottombar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ss.android.videoweb.sdk.widget.VideoLandingAppBarLayout;

public class BottomGuideArrowDownBehavior extends ViewOffsetBehavior<View> {

    private int maxOffset;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof VideoLandingAppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int dependencyBottom = dependency.getBottom();
        int parentBottom = parent.getBottom();
        int offset = parentBottom - dependencyBottom;
        // Example: parent bottom 2000, app bar bottom 1500, maxOffset 100 gives -500 / 2000 * 100
        // = -25, so the view moves up 25 px. An app bar at the parent's bottom gives 0.
        offset = (int) (-offset / (float)parentBottom * maxOffset);
        setTopAndBottomOffset(offset);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        setTopAndBottomOffset(0);
    }
}
