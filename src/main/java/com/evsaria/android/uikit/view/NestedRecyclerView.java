/*
 * A vertical RecyclerView that acts both as a nested-scrolling parent for inner scrolling children
 * and as a nested-scrolling child of its own ancestors. Scroll a child reports reaches
 * dispatchNestedPreScroll through onNestedPreScroll. That method first offers the delta to direct
 * children implementing NestedPreScrollListener, which are collected in onViewAdded and
 * onViewRemoved. It then offers the rest to this view's ancestors and sums what each consumes.
 * Scroll the child leaves over is applied to this list in onNestedScroll and the remainder is
 * passed further up, while unconsumed flings are run here by flingVertical.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.TryRecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

public class NestedRecyclerView extends TryRecyclerView implements NestedScrollingParent, NestedScrollingParent2 {
    /**
     * Passed to every PatchProxy.proxy call in this class along with a per-method integer id; when
     * that call reports isSupported, the method returns its result or returns early without
     * running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Records the axes of the nested scroll accepted from a child; set in onNestedScrollAccepted
     * and cleared in onStopNestedScroll.
     */
    private NestedScrollingParentHelper scrollingParentHelper = new NestedScrollingParentHelper(this);
    /**
     * Minimum vertical finger travel, in pixels, before dispatchTouchEvent forces the dragging
     * state.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Y of the last ACTION_DOWN; later moves are measured against this point, not against the
     * previous move.
     */
    private float lastTouchY;

    /**
     * Direct children implementing NestedPreScrollListener, in the order they were added; kept
     * null rather than empty when there are none.
     */
    private ArrayList<NestedPreScrollListener> preScrollListeners;

    @Override
    public void setLayoutFrozen(boolean frozen) {
        if (PatchProxy.proxy(new Object[]{new Byte(frozen ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 80811).isSupported) {
            return;
        }
        super.setLayoutFrozen(frozen);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (PatchProxy.proxy(new Object[]{scrollX, scrollY, new Byte(clampedX ? (byte) 1 : (byte) 0),
                new Byte(clampedY ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 80797).isSupported) {
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, patchRedirect, false, 80813).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        if (PatchProxy.proxy(new Object[]{screenState}, this, patchRedirect, false, 80801).isSupported) {
            return;
        }
        super.onScreenStateChanged(screenState);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, patchRedirect, false, 80815).isSupported) {
            return;
        }
        super.scrollBy(x, y);
    }

    @Override
    public void onViewAdded(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, patchRedirect, false, 80803).isSupported) {
            return;
        }
        super.onViewAdded(child);
        // Only children that implement the listener interface are registered, and add does not
        // check for a child already in the list.
        if (child instanceof NestedPreScrollListener) {
            if (preScrollListeners == null) {
                preScrollListeners = new ArrayList<>();
            }
            preScrollListeners.add((NestedPreScrollListener) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, patchRedirect, false, 80816).isSupported) {
            return;
        }
        super.onViewRemoved(child);
        if (child instanceof NestedPreScrollListener) {
            if (preScrollListeners != null) {
                // remove drops one occurrence; the list goes back to null once empty so
                // dispatchNestedPreScroll skips its loop.
                preScrollListeners.remove(child);
                if (preScrollListeners.isEmpty()) {
                    preScrollListeners = null;
                }
            }
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow, type}, this, patchRedirect, false, 80802);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The caller's array is cleared first so it ends up holding only the totals summed below.
        if (consumed != null) {
            consumed[0] = 0;
            consumed[1] = 0;
        }

        // Scratch arrays give each listener, and then the ancestor dispatch, a zeroed place to
        // write its share.
        int[] selfConsumed = new int[2];
        int[] selfOffsetInWindow = new int[2];
        boolean pre = false;

        if (preScrollListeners != null && !preScrollListeners.isEmpty()) {
            for (NestedPreScrollListener listener : preScrollListeners) {
                if (listener != null) {
                    // The result is ORed over all listeners, with `|| pre` placed last so every
                    // listener is still called after one has returned true.
                    pre = listener.dispatchPreScroll(this, dx, dy, selfConsumed, selfOffsetInWindow, type) || pre;
                    // Each listener sees only what earlier ones left: with dy 30 and the first
                    // listener consuming 10, the next one is offered dy 20.
                    dx -= selfConsumed[0];
                    dy -= selfConsumed[1];

                    if (consumed != null) {
                        consumed[0] += selfConsumed[0];
                        consumed[1] += selfConsumed[1];
                        selfConsumed[0] = 0;
                        selfConsumed[1] = 0;
                    }

                    if (offsetInWindow != null) {
                        offsetInWindow[0] += selfOffsetInWindow[0];
                        offsetInWindow[1] += selfOffsetInWindow[1];
                        selfOffsetInWindow[0] = 0;
                        selfOffsetInWindow[1] = 0;
                    }
                }
            }
        }

        // Whatever the listeners left is then offered to this view's own nested-scrolling
        // ancestors.
        pre = super.dispatchNestedPreScroll(dx, dy, selfConsumed, selfOffsetInWindow, type) || pre;

        // Adds the ancestors' share to the listeners' total: if listeners take 10 of dy 30 and
        // ancestors take 5 of the remaining 20, consumed[1] ends at 15.
        if (consumed != null) {
            consumed[0] += selfConsumed[0];
            consumed[1] += selfConsumed[1];
        }
        if (offsetInWindow != null) {
            offsetInWindow[0] += selfOffsetInWindow[0];
            offsetInWindow[1] += selfOffsetInWindow[1];
        }

        // True if any listener or any ancestor reported a pre-scroll.
        return pre;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dx, dy, consumed, offsetInWindow}, this, patchRedirect, false, 80799);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The untyped form is handled as a touch scroll.
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type}, this, patchRedirect, false, 80806);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, target, nestedScrollAxes, type}, this, patchRedirect, false, 80818);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The typed form ignores type, so touch and fling scrolls are accepted by the same axis
        // test.
        return onStartNestedScroll(child, target, nestedScrollAxes);
    }

    protected NestedRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts a nested scroll only when the vertical axis is requested, so horizontal-only
        // scrolls are declined.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        if (PatchProxy.proxy(new Object[]{child, target, nestedScrollAxes}, this, patchRedirect, false, 80807).isSupported) {
            return;
        }

        scrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        // After recording the child's axes, this view starts its own vertical nested scroll so it
        // can pass child deltas on to its ancestors.
        startNestedScroll(View.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes, int type) {
        if (PatchProxy.proxy(new Object[]{child, target, nestedScrollAxes, type}, this, patchRedirect, false, 80808).isSupported) {
            return;
        }

        // The type is dropped; touch and non-touch scrolls share the untyped handling.
        onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, patchRedirect, false, 80809).isSupported) {
            return;
        }

        scrollingParentHelper.onStopNestedScroll(target);
        // Ends the upward nested scroll started in onNestedScrollAccepted.
        stopNestedScroll();
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, type}, this, patchRedirect, false, 80798).isSupported) {
            return;
        }

        onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed}, this, patchRedirect, false, 80817).isSupported) {
            return;
        }

        // How far the list really moved is measured from the offset, because scrollBy stops at an
        // edge: with dyUnconsumed 50 and only 30 left to scroll, superConsumed is 30 and 20 is
        // passed up as unconsumed.
        final int oldOffset = computeVerticalScrollOffset();
        scrollBy(0, dyUnconsumed);
        int superConsumed = computeVerticalScrollOffset() - oldOffset;
        dispatchNestedScroll(0, superConsumed, 0, dyUnconsumed - superConsumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type}, this, patchRedirect, false, 80804).isSupported) {
            return;
        }

        // The type is dropped and the untyped handler does the work.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed}, this, patchRedirect, false, 80810).isSupported) {
            return;
        }

        // The child's pre-scroll goes through the same listener-then-ancestor chain as this view's
        // own, and consumed receives the combined total.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, dx, dy, consumed, type}, this, patchRedirect, false, 80820).isSupported) {
            return;
        }

        // The type is dropped, so the chain below runs as a touch pre-scroll.
        onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, velocityX, velocityY,
                new Byte(consumed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 80819);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // When the child did not use the fling, this list flings with the vertical velocity and
        // reports it handled; horizontal velocity is ignored.
        if (!consumed) {
            flingVertical((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, velocityX, velocityY}, this, patchRedirect, false, 80814);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Pre-fling goes straight to the ancestors, and their answer is what the child receives.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Implemented by direct children that want first claim on pre-scroll deltas; they write what
     * they take into consumed and any window shift into offsetInWindow, and their return value is
     * ORed into dispatchNestedPreScroll's result.
     */
    public interface NestedPreScrollListener {

        boolean dispatchPreScroll(View target, int dx, int dy, int[] consumed, int[] offsetInWindow, int type);
    }


    private void flingVertical(int velocityY) {
        if (PatchProxy.proxy(new Object[]{velocityY}, this, patchRedirect, false, 80805).isSupported) {
            return;
        }

        int offset = computeVerticalScrollOffset();
        // canScroll is false at the top when flinging up or at or past the range when flinging
        // down; for example offset 0 with velocity -500 gives false. It is only reported to
        // ancestors and does not stop the fling below.
        boolean canScroll = !(offset <= 0 && velocityY <= 0) && !(offset >= computeVerticalScrollRange() && velocityY >= 0);
        // Ancestors get the fling first; if one takes the pre-fling, this view neither reports nor
        // performs a fling.
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canScroll);
            fling(0, velocityY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 80812);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A move farther than touchSlop from the down point puts the list into the dragging state
        // before the normal dispatch runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(ev.getY() - lastTouchY) > touchSlop) {
                setScrollState(SCROLL_STATE_DRAGGING);
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
