/*
 * Stores the wall-clock time of the latest ACTION_DOWN event in a static field shared across the
 * process. Other actions, such as moves and ups, and null events leave the stored time unchanged.
 */
package com.bytedance.android.monitor.util;

import android.view.MotionEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 描述: 监听用户触摸事件，记录上一次有效的用户触摸时间
 */
public class TouchTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long lastTouchTime;

    public static void recordTouch(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, null,
                changeQuickRedirect, true, 788).isSupported) {
            return;
        }
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = System.currentTimeMillis();
        }
    }
}
