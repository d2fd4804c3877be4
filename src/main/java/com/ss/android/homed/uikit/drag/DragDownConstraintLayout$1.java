/*
 * Drag callback that lets the child of a DragDownConstraintLayout be pulled only downward, then
 * decides on release whether to dismiss it or spring it back. It reads the thresholds, the enabled
 * flag, the listener and the drag helper from the dragDownLayout field, so that field must be set
 * before any touch reaches the helper. capturedTop carries the last clamped position from
 * clampViewPositionVertical to onViewReleased.
 */
package com.ss.android.homed.uikit.drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DragDownConstraintLayout$1 extends ViewDragHelper.Callback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible and not set in this class; tryCaptureView and onViewReleased dereference it.
     */
    DragDownConstraintLayout dragDownLayout;
    private int capturedTop;

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this, changeQuickRedirect, false, 69462);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return dragDownLayout.dragEnabled;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Negative tops become 0, so the child never rises above its start: a drag to -20 is held
        // at 0, while a drag to 80 passes through.
        if (top < 0) {
            top = 0;
        }
        capturedTop = top;
        return top;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // Any positive range tells ViewDragHelper the child can move vertically, which it checks
        // before it will start a vertical drag from an intercepted gesture.
        return 1;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 69463).isSupported) {
            return;
        }
        // yvel is positive for downward motion, and either test alone dismisses. For example, with
        // dismissDistance 150 and dismissVelocity 1000, a release at top 100 moving at 1200 px/s
        // still dismisses.
        super.onViewReleased(releasedChild, xvel, yvel);

        //判断是否满足滑动的最小距离或最小速度
        if (capturedTop > dragDownLayout.dismissDistance || yvel > dragDownLayout.dismissVelocity) {
            // If the threshold is passed but no listener is set, nothing happens and the child
            // stays where it was dropped.
            if (dragDownLayout.dismissListener != null) {
                dragDownLayout.dismissListener.onDismiss();
            }
        } else {
            //弹回原地
            dragDownLayout.dragHelper.settleCapturedViewAt(0, 0);
            // Invalidating starts the frame loop in which the layout's computeScroll calls
            // continueSettling until the child is back at (0, 0).
            dragDownLayout.invalidate();
        }
    }
}
