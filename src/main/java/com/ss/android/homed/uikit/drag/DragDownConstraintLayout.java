/*
 * ConstraintLayout whose child can be dragged down through a ViewDragHelper and dismissed once it
 * passes a distance or speed threshold. Touch flows from onInterceptTouchEvent and onTouchEvent
 * into dragHelper, whose callback reads this layout's public fields. computeScroll then drives any
 * spring-back animation. The thresholds, dragEnabled and dragHelper get no value in this class, so
 * they must be assigned from outside before touches arrive.
 */
package com.ss.android.homed.uikit.drag;

import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DragDownConstraintLayout extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    //最小滑动距离
    public float dismissDistance;
    //最小滑动速度
    public float dismissVelocity;

    /**
     * The touch handlers use it without a null check, so it must be non-null before the first
     * touch; only computeScroll tests for null.
     */
    public ViewDragHelper dragHelper;
    /**
     * Defaults to false, so until it is set the callback captures no child.
     */
    public boolean dragEnabled;
    //滑动Listener
    public OnDismissListener dismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69465);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69467);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true once the helper sees a drag start, which takes the rest of the gesture away
        // from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 69468);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Exceptions from the helper are printed and dropped so they do not leave this method.
        // Returning true keeps the rest of the gesture coming here.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69464).isSupported) {
            return;
        }
        // continueSettling(true) advances the settle animation one step and returns true while it
        // is still running, so each frame requests the next one.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    protected DragDownConstraintLayout() {
        super(null);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
