/*
 * Moves a header view up and down inside a CoordinatorLayout by changing its top-and-bottom offset
 * when the header itself is dragged or flung. onInterceptTouchEvent and onTouchEvent share the
 * dragging flag, the active pointer, the last Y and the velocity tracker. A drag goes through
 * scrollByOffset into clampAndSetOffset, which keeps the offset within [-height, 0]. On release,
 * the measured velocity goes to fling, which starts an OverScroller and steps it each animation
 * frame through FlingRunnable and setHeaderOffset. Subclasses turn dragging on through canDragView
 * and can veto or observe flings through canFling and onFlingFinished.
 */
package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.widget.bottombar.ViewOffsetBehavior;

// header视图的Behavior,包含headerOffset偏移，竖向滚动，竖向fling.
public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {

    /**
     * Passed to every PatchProxy.proxy call together with a per-method number; whenever the proxy
     * result reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fling currently posted on the header, kept so that a new fling can remove it first and
     * two runnables never step the offset at once.
     */
    private Runnable flingRunnable;
    /**
     * Created on the first fling and reused afterwards; FlingRunnable reads its current Y on each
     * frame.
     */
    protected OverScroller scroller;
    private boolean dragging;
    /**
     * -1 means no pointer is tracked; it is set by a down that lands on a draggable header and
     * reset to -1 by up or cancel.
     */
    private int activePointerId = -1;
    /**
     * -1 means the slop has not been read yet; it is loaded on first use because the Context is
     * only available from the parent passed to the touch callbacks.
     */
    private int touchSlop = -1;
    private int lastMotionY;
    /**
     * Obtained on a qualifying down, fed the events of the gesture, and recycled and nulled on up
     * or cancel.
     */
    private VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 75404);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // 首先判断活动事件，是处于拖动中，如果是，则拦截事件
        //deal with dragging
        if (ev.getAction() == MotionEvent.ACTION_MOVE && this.dragging) {
            // This returns before the switch, so moves that are already dragging are intercepted
            // without updating lastMotionY or the velocity tracker here.
            return true;
        }

        // 再判断事件发生的视图是否禁止拖动
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.dragging = false;
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // A down outside the header or on a view that cannot be dragged records nothing,
                // so activePointerId stays at -1 from the last up or cancel and later moves are
                // ignored.
                if (this.canDragView(child) && parent.isPointInChildBounds(child, x, y)) {
                    this.lastMotionY = y;
                    this.activePointerId = ev.getPointerId(0);
                    this.ensureVelocityTracker();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.dragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                if (activePointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                int yDiff = Math.abs(y - this.lastMotionY);
                // Dragging starts only past the slop: with a slop of 8 and a down at y=100, a move
                // to y=109 gives a difference of 9 and starts interception, while y=108 does not.
                if (yDiff > this.touchSlop) {
                    this.dragging = true;
                    this.lastMotionY = y;
                }

                break;
            }
        }

        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        // Returning true once dragging has started makes the parent route the rest of the gesture
        // to onTouchEvent.
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 75401);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // 首先判断活动事件，是否可拖动
        switch (ev.getActionMasked()) {
            // 开始处理
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // Returning false for the down means this behavior receives no more events of the
                // gesture.
                if (!parent.isPointInChildBounds(child, x, y) || !this.canDragView(child)) {
                    return false;
                }
                this.lastMotionY = y;
                this.activePointerId = ev.getPointerId(0);
                this.ensureVelocityTracker();
                break;
            }

            // 结束处理
            case MotionEvent.ACTION_UP:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // Units of 500 give the velocity in pixels per 500 ms rather than per second,
                    // and this value is what the OverScroller receives.
                    this.velocityTracker.computeCurrentVelocity(500);
                    float yvel = this.velocityTracker.getYVelocity(this.activePointerId);
                    // The fling is bounded to [-height, 0], the same range that a drag uses
                    // through getMinOffset.
                    fling(parent, child, -getMaxOffset(child), 0, yvel);
                }
                // fall through

            case MotionEvent.ACTION_CANCEL:
                // Up falls through to here, and the tracker is nulled, so the addMovement at the
                // end of the method is skipped for up and cancel.
                this.dragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // The gesture continues with the pointer at index 1 when index 0 lifts, and with
                // index 0 otherwise.
                int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = ev.getPointerId(newIndex);
                // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                // truncating.
                this.lastMotionY = (int) (ev.getY(newIndex) + 0.5f);
                break;
            }

            // 处理移动
            case MotionEvent.ACTION_MOVE: {
                // Find the pointer that the gesture started from
                final int activePointerIndex = ev.findPointerIndex(this.activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up.
                int dy = this.lastMotionY - y;

                if (!this.dragging) {
                    final int yDiff = Math.abs(dy);
                    if (yDiff > this.touchSlop) {
                        this.dragging = true;
                        // The slop is removed from the first step so the header does not jump:
                        // with a slop of 8, a first move up of 20 px scrolls by 12.
                        if (dy > 0) {
                            dy -= this.touchSlop;
                        } else {
                            dy += this.touchSlop;
                        }
                    }
                }

                if (this.dragging) {
                    this.lastMotionY = y;
                    // We're being dragged so scroll the header
                    scrollByOffset(parent, child, dy, this.getMinOffset(child), 0);
                }
                break;
            }
        }

        // Each event of an ongoing drag, including pointer up, is added here, so the velocity at
        // up covers the whole gesture.
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * Returns false by default, so no down qualifies and no drag starts unless a subclass
     * overrides this.
     */
    boolean canDragView(V view) {
        return false;
    }

    int setHeaderOffset(CoordinatorLayout coordinatorLayout, V header, int newOffset) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{coordinatorLayout, header, newOffset}, this, changeQuickRedirect, false, 75403);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Because the bounds are the full int range and minOffset is not 0, the new offset is
        // applied without clamping; FlingRunnable relies on the scroller's own limits instead.
        return clampAndSetOffset(coordinatorLayout, header, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    int clampAndSetOffset(CoordinatorLayout coordinatorLayout, V header, int newOffset, int minOffset, int maxOffset) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{coordinatorLayout, header, newOffset, minOffset, maxOffset}, this, changeQuickRedirect, false, 75409);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }

        final int curOffset = this.getTopAndBottomOffset();
        int consumed = 0;
        // Nothing changes when minOffset is 0 or when the current offset already lies outside
        // [minOffset, maxOffset]; in those cases 0 is returned.
        if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
            newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (curOffset != newOffset) {
                this.setTopAndBottomOffset(newOffset);
                // Update how much dy we have consumed
                consumed = curOffset - newOffset;
            }
        }
        return consumed;
    }

    int getTopOffset() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 75405);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        return this.getTopAndBottomOffset();
    }

    final int scrollByOffset(CoordinatorLayout coordinatorLayout, V layout, int dy, int minOffset, int maxOffset) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{coordinatorLayout, layout, dy, minOffset, maxOffset}, this, changeQuickRedirect, false, 75402);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // The finger delta is turned into a target offset: an offset of -20 with dy=30 targets
        // -50.
        return this.clampAndSetOffset(coordinatorLayout, layout, getTopOffset() - dy, minOffset, maxOffset);
    }

    final boolean fling(CoordinatorLayout coordinatorLayout, V layout, int minOffset, int maxOffset, float velocityY) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{coordinatorLayout, layout, minOffset, maxOffset, velocityY}, this, changeQuickRedirect, false, 75406);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // When a subclass vetoes the fling, onFlingFinished is still called, so the subclass sees
        // every gesture end.
        if (!this.canFling(layout, minOffset, maxOffset, velocityY)) {
            this.onFlingFinished(coordinatorLayout, layout);
            return false;
        } else {
            // Any earlier fling is removed before a new one is posted.
            if (this.flingRunnable != null) {
                layout.removeCallbacks(this.flingRunnable);
                this.flingRunnable = null;
            }

            if (this.scroller == null) {
                this.scroller = new OverScroller(layout.getContext());
            }

            // The fling is vertical only: X starts at 0 with 0 velocity and X bounds [0, 0], while
            // Y starts at the current offset and is bounded by minOffset and maxOffset.
            this.scroller.fling(0, this.getTopAndBottomOffset(), 0, Math.round(velocityY), 0, 0, minOffset, maxOffset);
            // If the scroller is already finished, for example at zero velocity while at a bound,
            // nothing is posted and the finish hook runs at once.
            if (this.scroller.computeScrollOffset()) {
                this.flingRunnable = new HeaderBehavior.FlingRunnable(coordinatorLayout, layout);
                ViewCompat.postOnAnimation(layout, this.flingRunnable);
                return true;
            } else {
                this.onFlingFinished(coordinatorLayout, layout);
                return false;
            }
        }
    }

    void onFlingFinished(CoordinatorLayout parent, V layout) {
    }

    boolean canFling(V layout, int minOffset, int maxOffset, float velocityY) {
        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    int getMinOffset(V view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 75408);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // The drag lower bound, at which the whole header height is scrolled above its laid-out
        // position.
        return -view.getHeight();
    }

    int getMaxOffset(V view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 75407);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Negated in onTouchEvent to give the fling lower bound.
        return view.getHeight();
    }

    private void ensureVelocityTracker() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 75410);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }

    }

    /**
     * Advances the OverScroller once per animation frame, copies its Y into the header offset and
     * reposts itself until the scroller finishes, then calls onFlingFinished; it reads the
     * scroller from the enclosing behavior, so a new fling that replaces the scroller state also
     * changes what a still-posted runnable would read.
     */
    private class FlingRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private final V targetView;
        private final CoordinatorLayout coordinatorLayout;

        FlingRunnable(CoordinatorLayout parent, V layout) {
            this.coordinatorLayout = parent;
            this.targetView = layout;
        }

        @Override
        public void run() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 75400);
            if (patchProxyResult.isSupported) {
                return;
            }
            if (this.targetView != null && HeaderBehavior.this.scroller != null) {
                if (HeaderBehavior.this.scroller.computeScrollOffset()) {
                    int currentY = HeaderBehavior.this.scroller.getCurrY();
                    HeaderBehavior.this.setHeaderOffset(this.coordinatorLayout, this.targetView, currentY);
                    // Reposting only while computeScrollOffset returns true ends the frame loop on
                    // its own when the fling stops.
                    ViewCompat.postOnAnimation(this.targetView, this);
                } else {
                    HeaderBehavior.this.onFlingFinished(this.coordinatorLayout, this.targetView);
                }

            }
        }
    }

}
