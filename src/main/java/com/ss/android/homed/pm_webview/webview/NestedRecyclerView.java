/*
 * A RecyclerView that sits in the middle of a nested-scroll chain. Direct children that implement
 * NestedScrollConsumer are collected as they are added and removed. Every pre-scroll this view
 * dispatches, including ones arriving from scrolling children through onNestedPreScroll, is
 * offered to those consumers first and then to this view's own nested-scroll parent. As a parent
 * it accepts only vertical nested scrolls, scrolls itself with whatever the child left over and
 * forwards the rest upward, and flings itself when the child did not consume a fling. Each method
 * first lets PatchProxy replace it.
 */
package com.ss.android.homed.pm_webview.webview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.TryRecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

public class NestedRecyclerView extends TryRecyclerView implements NestedScrollingParent, NestedScrollingParent2 {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Tracks the accepted nested-scroll axes for this view's role as a parent.
     */
    private NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);

    /**
     * Null whenever no consumer child is present; created when the first one is added.
     */
    private ArrayList<NestedScrollConsumer> consumers;
    /**
     * Y of the last ACTION_DOWN; it is not updated on moves, so the slop is measured from the
     * touch-down point.
     */
    private float lastTouchY;
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 64501);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Forces the dragging scroll state once a move leaves the slop zone, before the superclass
        // sees the event: with slop 8 and a down at y 100, a move to 109 switches it and 108 does
        // not.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(ev.getY() - lastTouchY) > touchSlop) {
                setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This override and the ones after it, up to scrollBy, only add the PatchProxy hook and
     * otherwise defer to the superclass.
     */
    @Override
    public void setLayoutFrozen(boolean frozen) {
        if (PatchProxy.proxy(new Object[]{frozen ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 64500).isSupported) {
            return;
        }
        super.setLayoutFrozen(frozen);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (PatchProxy.proxy(new Object[]{scrollX, scrollY, clampedX ? (byte) 1 : (byte) 0, clampedY ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 64486).isSupported) {
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        if (PatchProxy.proxy(new Object[]{newX, newY, oldX, oldY}, this, patchRedirect, false, 64502).isSupported) {
            return;
        }
        super.onScrollChanged(newX, newY, oldX, oldY);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        if (PatchProxy.proxy(new Object[]{screenState}, this, patchRedirect, false, 64490).isSupported) {
            return;
        }
        super.onScreenStateChanged(screenState);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, patchRedirect, false, 64504).isSupported) {
            return;
        }
        super.scrollBy(x, y);
    }

    @Override
    public void onViewAdded(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, patchRedirect, false, 64492).isSupported) {
            return;
        }
        super.onViewAdded(child);
        // Consumers are kept in the order they were added, which is the order in which
        // dispatchNestedPreScroll offers them dy.
        if (child instanceof NestedScrollConsumer) {
            if (null == consumers) {
                consumers = new ArrayList<>();
            }
            consumers.add((NestedScrollConsumer) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, patchRedirect, false, 64505).isSupported) {
            return;
        }
        super.onViewRemoved(child);
        if (child instanceof NestedScrollConsumer) {
            if (null != consumers) {
                consumers.remove(child);
                // Setting the empty list back to null keeps the null check in
                // dispatchNestedPreScroll as the single test for no consumers.
                if (consumers.isEmpty()) {
                    consumers = null;
                }
            }
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, patchRedirect, false, 64491);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        
        // Any values the caller left in consumed are discarded; the result is rebuilt from the
        // consumers and the superclass.
        if (null != consumed) {
            consumed[0] = 0;
            consumed[1] = 0;
        }
        
        boolean detectConsumed = false;
        int dxRemain = dx;
        int dyRemain = dy;
        int[] consumedLocal = new int[2];
        int[] offsetInWindowLocal = new int[2];
        if (null != consumers && !consumers.isEmpty()) {
            for (NestedScrollConsumer consumer : consumers) {
                if (null != consumer) {
                    // Each consumer gets what earlier ones left, with this view as target: with dy
                    // 100, if the first consumer takes 40, the next one sees 60.
                    if (consumer.consumeNestedScroll(this, dxRemain, dyRemain, consumedLocal, offsetInWindowLocal, type)) {
                        detectConsumed = true;
                    }
                    dxRemain -= consumedLocal[0];
                    dyRemain -= consumedLocal[1];
                    if (null != consumed) {
                        consumed[0] += consumedLocal[0];
                        consumed[1] += consumedLocal[1];
                        // Cleared after summing so the next consumer writes into zeros.
                        consumedLocal[0] = 0;
                        consumedLocal[1] = 0;
                    }
                    if (null != offsetInWindow) {
                        offsetInWindow[0] += offsetInWindowLocal[0];
                        offsetInWindow[1] += offsetInWindowLocal[1];
                        offsetInWindowLocal[0] = 0;
                        offsetInWindowLocal[1] = 0;
                    }
                }
            }
        }
        
        // Whatever the consumers left goes to this view's own nested-scroll parent, and its share
        // is added on top: with 40 taken by a consumer and 20 by the parent, consumed[1] ends at
        // 60.
        boolean recyclerViewConsumed = super.dispatchNestedPreScroll(dxRemain, dyRemain, consumedLocal, offsetInWindowLocal, type);
        
        if (null != consumed) {
            consumed[0] += consumedLocal[0];
            consumed[1] += consumedLocal[1];
        }
        if (null != offsetInWindow) {
            offsetInWindow[0] += offsetInWindowLocal[0];
            offsetInWindow[1] += offsetInWindowLocal[1];
        }
        // True if either a consumer or the parent reported consumption.
        return recyclerViewConsumed || detectConsumed;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, patchRedirect, false, 64488);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Treated as a touch scroll, type 0.
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, patchRedirect, false, 64495);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * Implemented by direct children that want a share of this view's vertical pre-scroll;
     * onViewAdded registers them automatically.
     */
    public interface NestedScrollConsumer {
        /**
         * Component that supports receiving the outside scroll distance.
         *
         * @param target         the view that dispatches the scroll
         * @param dx             the horizontal scroll distance in pixels, not used
         * @param dy             the vertical scroll distance in pixels
         * @param consumed       output, the dx and dy that were used
         * @param offsetInWindow output, see {@link View#getLocationInWindow(int[])}
         * @param type           the nested scroll type
         * @return true if part of dy was consumed
         * @see NestedScrollingParent2#onNestedPreScroll(View, int, int, int[], int)
         */
        public boolean consumeNestedScroll(View target, int dx, int dy, int[] consumed, int[] offsetInWindow, int type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Accepts only scrolls that include the vertical axis; horizontal-only children are
        // refused.
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, patchRedirect, false, 64507);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The type is ignored, so both touch and non-touch nested scrolls are accepted.
        return onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes)}, this, patchRedirect, false, 64496).isSupported) {
            return;
        }
        // After recording the child's scroll, starts this view's own vertical nested scroll so
        // leftovers can be passed further up.
        parentHelper.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, patchRedirect, false, 64497).isSupported) {
            return;
        }
        // Drops the type, so the outward nested scroll always starts as a touch-type one.
        onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (PatchProxy.proxy(new Object[]{target}, this, patchRedirect, false, 64498).isSupported) {
            return;
        }
        // Ends both roles: as the parent of the child and as a child of its own parent.
        parentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(type)}, this, patchRedirect, false, 64487).isSupported) {
            return;
        }
        onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, patchRedirect, false, 64506).isSupported) {
            return;
        }
        // Scrolls itself by the child's unconsumed dy and measures from the offset change how far
        // it really moved: dyUnconsumed 100 with 30 left to scroll moves 30 and dispatches 30
        // consumed and 70 unconsumed upward. The child's own consumed values are not used.
        final int oldOffset = this.computeVerticalScrollOffset();
        this.scrollBy(0, dyUnconsumed);
        final int myConsumed = this.computeVerticalScrollOffset() - oldOffset;
        this.dispatchNestedScroll(0, myConsumed, 0, dyUnconsumed - myConsumed, null);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, patchRedirect, false, 64493).isSupported) {
            return;
        }
        // Drops the type, so the leftover is forwarded as a touch-type scroll.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, patchRedirect, false, 64499).isSupported) {
            return;
        }
        // Routes the child's pre-scroll through this view's own dispatch, so consumer children get
        // the first share and then this view's parent; this view does not scroll itself here.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, patchRedirect, false, 64509).isSupported) {
            return;
        }
        // The type is dropped, so the consumers receive type 0.
        onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY), consumed ? (byte) 1 : (byte) 0}, this, patchRedirect, false, 64508);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Only an unconsumed fling moves this view, and returning true tells the child the fling
        // was taken.
        if (!consumed) {
            flingVertical((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, patchRedirect, false, 64503);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Leaves the pre-fling decision to this view's own parent.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    private void flingVertical(int velocityY) {
        if (PatchProxy.proxy(new Object[]{velocityY}, this, patchRedirect, false, 64494).isSupported) {
            return;
        }
        final int offsetY = this.computeVerticalScrollOffset();
        // canFling is false at offset 0 with a non-positive velocity, or once the offset has
        // reached the full scroll range with a non-negative velocity.
        boolean canFling = ((offsetY > 0 || velocityY > 0) && (offsetY < this.computeVerticalScrollRange() || velocityY < 0));
        // If the parent takes the pre-fling, nothing more happens; otherwise the parent is told of
        // the fling with canFling as its consumed flag, and then this view flings itself.
        if (!this.dispatchNestedPreFling(0, velocityY)) {
            this.dispatchNestedFling(0, velocityY, canFling);
            this.fling(0, velocityY);
        }
    }

    protected NestedRecyclerView() {
        super(null);
    }
}
