/*
 * A RecyclerView placed inside NestedRecyclerView that caps its own height and takes part of the
 * parent's vertical pre-scroll. onMeasure limits the height to maxHeight and pins the result into
 * the layout params. The parent calls consumeNestedScroll with itself as target. The list compares
 * the window positions of its own edges with the parent's, lets the parent move it until an edge
 * lines up, and then scrolls itself with what remains, clamped to its content. While detached it
 * consumes nothing.
 */
package com.ss.android.homed.pm_webview.webview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NestedChildRecyclerView extends RecyclerView implements NestedRecyclerView.NestedScrollConsumer {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Written by the attach and detach callbacks and read in consumeNestedScroll, where true makes
     * that method consume nothing.
     */
    private volatile boolean detached;
    /**
     * Zero or less means no cap.
     */
    private int maxHeight;

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64482).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64485).isSupported) {
            return;
        }
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{widthSpec, heightSpec}, this, patchRedirect, false, 64484).isSupported) {
            return;
        }
        // With maxHeight 800, an EXACTLY 1200 spec or any UNSPECIFIED spec becomes AT_MOST 800; a
        // spec of 600 is left as it is.
        if (maxHeight > 0 && (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
                || View.MeasureSpec.getSize(heightSpec) > maxHeight)) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
        int height = getMeasuredHeight();
        // Pins lp.height to the measured value so later layouts use a fixed height; a zero
        // measurement leaves the params unchanged.
        if (height > 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = height;
        }
    }

    // takes the part of dy that this list can scroll once its edge has reached the parent's edge
    @Override
    public boolean consumeNestedScroll(View target, int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, patchRedirect, false, 64483);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Nothing is consumed and consumed is left untouched; only the window offset is cleared.
        if (detached || 0 == dy) {
            if (null != offsetInWindow) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        
        final int extent = this.computeVerticalScrollExtent();
        final int offset = this.computeVerticalScrollOffset();
        final int range = this.computeVerticalScrollRange();
        
        int[] locationInWindow = new int[2];
        this.getLocationInWindow(locationInWindow);
        int targetTop = locationInWindow[1];
        int targetBottom = locationInWindow[1] + this.getHeight();

        int[] parentLocationInWindow = new int[2];
        target.getLocationInWindow(parentLocationInWindow);
        int parentTop = parentLocationInWindow[1];
        int parentBottom = parentLocationInWindow[1] + target.getHeight();

        // The list's top is above the parent's top. A negative dy larger than the gap first lets
        // the parent move the list down to align, and the list takes the rest: top 100, parent top
        // 200 and dy -150 give dy -50.
        if (targetTop < parentTop) {
            int targetScrollTop = targetTop - dy;
            if (targetScrollTop > parentTop) {
                int diffOffset = targetTop - parentTop;
                dy -= diffOffset;
                int toConsumedRange = dy + offset + extent;
                // Clamps to the content: scrolling past the end stops at offset range - extent,
                // and scrolling past the start stops at offset 0, e.g. offset 30 and dy -50 give
                // dy -30.
                if (toConsumedRange >= range) {
                    //scroll to bottom
                    dy -= toConsumedRange - range;
                } else {
                    int toConsumedExtent = dy + offset;
                    if (toConsumedExtent <= 0) {
                        //scroll to top
                        dy -= toConsumedExtent;
                    }
                }
            } else {
                //not need to scroll
                dy = 0;
            }
        } else if (targetBottom > parentBottom) {
            // Mirror case for the bottom edge: bottom 1300, parent bottom 1200 and dy 150 leave 50
            // for the list after the parent closes the 100-pixel gap.
            int targetScrollBottom = targetBottom - dy;
            if (targetScrollBottom < parentBottom) {
                int diffOffset = targetBottom - parentBottom;
                dy -= diffOffset;
                int toConsumedRange = dy + offset + extent;
                if (toConsumedRange >= range) {
                    //scroll to bottom
                    dy -= toConsumedRange - range;
                } else {
                    int toConsumedExtent = dy + offset;
                    if (toConsumedExtent <= 0) {
                        //scroll to top
                        dy -= toConsumedExtent;
                    }
                }

            } else {
                //not need scroll
                dy = 0;
            }
        } else if (targetTop == parentTop || targetBottom == parentBottom) {
            //scrolling
            int toConsumedRange = dy + offset + extent;
            // Already aligned with an edge, so the whole dy goes to the list, only clamped: range
            // 2000, extent 800, offset 1150 and dy 100 give dy 50.
            if (toConsumedRange >= range) {
                //scroll to bottom
                dy -= toConsumedRange - range;
            } else {
                int toConsumedExtent = dy + offset;
                if (toConsumedExtent <= 0) {
                    //scroll to top
                    dy -= toConsumedExtent;
                }
            }
        } else {
            //not need to scroll
            dy = 0;
        }
        
        // consumed must be non-null; only its vertical slot is written, and dx is never taken.
        consumed[1] = dy;
        if (null != offsetInWindow) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
        }
        
        // Returns true whenever the computed dy is non-zero, after scrolling the list by it.
        if (dy != 0) {
            scrollBy(0, dy);
            return true;
        }
        return false;
    }

    protected NestedChildRecyclerView() {
        super(null);
    }
}
