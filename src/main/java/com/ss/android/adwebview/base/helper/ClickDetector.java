/*
 * Detects taps from a stream of touch events. ACTION_DOWN stores the press point; ACTION_UP stores
 * the release point and, when both axes moved less than the scaled touch slop, stamps
 * lastClickTime with the current wall-clock time. Otherwise reset clears the time and the release
 * point. For example, with a slop of 8, a down at (100,100) and an up at (105,107) is a click,
 * while an up at (100,108) is not, because 8 is not less than 8.
 */
package com.ss.android.adwebview.base.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ClickDetector implements TouchTracker {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Read once from the context's ViewConfiguration in the constructor and never changed.
     */
    private int touchSlop;
    private long lastClickTime;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public ClickDetector(Context context) {
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 34124).isSupported) {
            return;
        }

        // getAction is compared without masking, so moves, cancels and multi-touch pointer events
        // fall through both cases and change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (isWithinSlop(downX, downY, upX, upY, touchSlop)) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    // Only the release data is cleared; the down point stays until the next
                    // ACTION_DOWN overwrites it.
                    reset();
                }
                break;
        }
    }

    @Override
    public long getLastClickTime() {
        return lastClickTime;
    }

    @Override
    public int getUpX() {
        return upX;
    }

    @Override
    public int getUpY() {
        return upY;
    }

    /**
     * Reset any click information that was previously collected. Calling this
     * method will cause {@link #getLastClickTime()} to indicate the user has
     * not clicked.
     */
    public void reset() {
        lastClickTime = 0;
        upX = 0;
        upY = 0;
    }

    private boolean isWithinSlop(int x0,
                                 int y0,
                                 int x1,
                                 int y1,
                                 int slop) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x0, y0, x1, y1, slop}, this, quickRedirect, false, 34125);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The comparison is strict and per axis, so movement equal to the slop on either axis is
        // not a click.
        return Math.abs(x1 - x0) < slop && Math.abs(y1 - y0) < slop;
    }
}
