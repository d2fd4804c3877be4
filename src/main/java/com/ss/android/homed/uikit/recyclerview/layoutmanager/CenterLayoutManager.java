/*
 * Centers the item at a requested adapter position inside the RecyclerView when scrolling
 * smoothly. smoothScrollToPosition builds a new CenterSmoothScroller on each call and passes it to
 * startSmoothScroll. The scroller replaces the distance rule so the two centers line up, and sets
 * its own speed per pixel.
 */
package com.ss.android.homed.uikit.recyclerview.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CenterLayoutManager extends VirtualLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected CenterLayoutManager() {
        super(null);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // When PatchProxy.proxy reports the call as supported, the method returns without starting
        // any scroll.
        if (PatchProxy.proxy(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, false, 69747).isSupported) {
            return;
        }
        // Built from the RecyclerView's context, so calculateSpeedPerPixel reads that display's
        // density.
        CenterSmoothScroller linearSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /** 让目标项的中心与容器的中心对齐 */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Returns the box center minus the view center and ignores snapPreference; e.g. box
            // 0..1000 (center 500) and view 700..900 (center 800) give -300, which moves the view
            // 300 px toward the start so the centers meet.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi this is about 0.21 ms, so a 1000 px scroll takes
            // about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }

}
