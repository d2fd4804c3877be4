/*
 * Extends the AppBarLayout behavior so a touch aborts a fling, a non-touch nested scroll is ended
 * at the app bar's edges, and dragging the app bar can be switched off. The constructor stores its
 * own OverScroller into the base behavior by reflection, so stopFling can abort the scroller the
 * base flings with. The type recorded in onStartNestedScroll decides which onStopNestedScroll
 * calls reach the base. After each nested pre-scroll or scroll, a non-touch scroll is stopped once
 * the app bar is fully expanded or fully collapsed. Most methods first ask PatchProxy and skip
 * their body when it reports isSupported.
 */
package com.evsaria.android.uikit.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public final class FixShakeBehavior<T extends AppBarLayout> extends AppBarLayout.Behavior {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Type passed to the latest onStartNestedScroll, either TYPE_TOUCH or TYPE_NON_TOUCH; read by
     * onStopNestedScroll.
     */
    private int nestedScrollType;
    /**
     * Read by the drag callback at each canDrag call; false stops direct drags on the app bar.
     */
    public boolean dragEnabled = true;
    /**
     * Created in initScroller; it is the base behavior's scroller only if the reflective store
     * succeeded.
     */
    private OverScroller fixScroller;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouch(parent, (AppBarLayout) child, ev);
    }

    public FixShakeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
        setupDragCallback();
    }

    // Replaces the base behavior's scroller so its fling can be aborted from here
    private void initScroller(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 79975).isSupported) {
            return;
        }
        // Repeat calls keep the first scroller.
        if (fixScroller != null) {
            return;
        }
        fixScroller = new OverScroller(context);
        try {
            // Any exception here, not only a missing field, falls through to the plain-named field
            // three levels up.
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, fixScroller);
        } catch (Exception e) {
            bindFallbackScroller();
        }
    }

    private void bindFallbackScroller() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 79969).isSupported) {
            return;
        }
        try {
            // If this also fails, the error is dropped, and fixScroller stays set while the base
            // keeps whichever scroller it had.
            Field field2 = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            field2.setAccessible(true);
            field2.set(this, fixScroller);
        } catch (Exception ignored) {
        }
    }

    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, patchRedirect, false, 79970);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A touch down aborts the scroller before the base intercept, so a finger halts a fling in
        // progress.
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopFling();
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{parent, abl, target, new Integer(type)}, this, patchRedirect, false, 79971).isSupported) {
            return;
        }
        // Only stop when the scroll started from touch, or when the non-touch phase ends
        if (nestedScrollType == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH) {
            // The base always receives TYPE_TOUCH. Example: with TYPE_NON_TOUCH recorded, a stop
            // of type TYPE_TOUCH is dropped and one of type TYPE_NON_TOUCH is forwarded; with
            // TYPE_TOUCH recorded, every stop is forwarded.
            super.onStopNestedScroll(parent, abl, target, ViewCompat.TYPE_TOUCH);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, patchRedirect, false, 79972);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Stored before the base call and overwritten by each later start, even one the base
        // declines.
        this.nestedScrollType = type;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, patchRedirect, false, 79973).isSupported) {
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The edge check runs after the base has applied dy, so it sees the offset this pre-scroll
        // produced.
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, patchRedirect, false, 79976).isSupported) {
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Here the leftover dyUnconsumed is what the edge check tests.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    private void stopNestedScrollAtEdge(int dy, AppBarLayout child, View target, int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(dy), child, target, new Integer(type)}, this, patchRedirect, false, 79974).isSupported) {
            return;
        }
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Offset 0 is fully expanded; -getTotalScrollRange() is fully collapsed.
            int curOffset = getTopAndBottomOffset();
            // Example: with range 300 and offset -300, dy 12 stops the target's non-touch scroll;
            // at offset 0, dy -12 stops it. Touch scrolls are never stopped here.
            if ((dy < 0 && curOffset == 0) || (dy > 0 && curOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    private void stopFling() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 79978).isSupported) {
            return;
        }
        // Only fixScroller is aborted, with no reflection on each call; a finished scroller is
        // left alone.
        if (fixScroller != null && !fixScroller.isFinished()) {
            fixScroller.abortAnimation();
        }
    }

    private void setupDragCallback() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 79977).isSupported) {
            return;
        } else {
            // canDrag reads dragEnabled on each call, so later changes to the field take effect
            // without setting a new callback.
            setDragCallback(new DragCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{appBarLayout}, this, patchRedirect, false, 79968);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return dragEnabled;
                }
            });
        }
    }

}
