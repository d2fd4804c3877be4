/*
 * Extends the AppBarLayout behavior so a touch can halt a running fling and so nested scrolls are
 * ignored once a non-touch scroll has been seen. Most methods first call PatchProxy and return its
 * result instead of running their body when it reports isSupported. On touch down,
 * handleInterceptTouch sets blockNestedScroll from nonTouchScrolling and stops the fling by
 * reading the base behavior's fling runnable and scroller through reflection. onNestedPreScroll
 * raises nonTouchScrolling, both scroll hooks obey blockNestedScroll, and onStopNestedScroll
 * clears both flags.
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

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Recomputed from nonTouchScrolling on each intercepted touch event; while true,
     * onNestedPreScroll and onNestedScroll return without reaching the base behavior.
     */
    private boolean blockNestedScroll;
    /**
     * Goes true once a pre-scroll of type TYPE_NON_TOUCH arrives and stays true until
     * onStopNestedScroll, whatever the type of that stop.
     */
    private boolean nonTouchScrolling;


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouch(parent, (AppBarLayout) child, ev);
    }


    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, patchRedirect, false, 79959);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reset first, so the block holds only while a non-touch scroll is still marked as
        // running.
        blockNestedScroll = false;
        if (nonTouchScrolling) {
            blockNestedScroll = true;
        }

        // Only ACTION_DOWN stops the fling, but the base intercept still runs for every action.
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    // The field lives on different superclasses under different names depending on the library version
    private Field getFlingRunnableField() throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 79966);
        if (result.isSupported) {
            return (Field) result.result;
        }
        try {
            // Tries the prefixed name two superclasses above the runtime class, then the plain
            // name three levels up; if both lookups fail, the second NoSuchFieldException reaches
            // the caller.
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
        }
    }

    private Field getScrollerField() throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 79963);
        if (result.isSupported) {
            return (Field) result.result;
        }
        try {
            // Same two-step lookup as getFlingRunnableField, this time for the base behavior's
            // OverScroller.
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
        }
    }

    private void stopFling(AppBarLayout appBarLayout) {
        if (PatchProxy.proxy(new Object[]{appBarLayout}, this, patchRedirect, false, 79964).isSupported) {
            return;
        }
        try {
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();
            flingRunnableField.setAccessible(true);
            scrollerField.setAccessible(true);
            Runnable flingRunnable = (Runnable) flingRunnableField.get(this);

            OverScroller overScroller = (OverScroller) scrollerField.get(this);
            // Removing the posted runnable from the app bar keeps its pending step from running,
            // and nulling the field leaves the base with no stored runnable.
            if (flingRunnable != null) {
                appBarLayout.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            // abortAnimation moves the scroller to its final position and marks it finished.
            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout parent, final AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, patchRedirect, false, 79960);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any new nested scroll, touch or non-touch, first halts a fling still running in the base
        // behavior.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, patchRedirect, false, 79962).isSupported) {
            return;
        }
        // The flag changes nothing on this call; it takes effect at the next intercepted touch.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }

        // When blocked, nothing is written into consumed, so the app bar takes no part of dy.
        if (blockNestedScroll) {
            return;
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, patchRedirect, false, 79965).isSupported) {
            return;
        }
        if (blockNestedScroll) {
            return;
        } else {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(type)}, this, patchRedirect, false, 79961).isSupported) {
            return;
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags are cleared after the base stop, for every stop type, so the next gesture
        // starts unblocked.
        nonTouchScrolling = false;
        blockNestedScroll = false;
    }

}
