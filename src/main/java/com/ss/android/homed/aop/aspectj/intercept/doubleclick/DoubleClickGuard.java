/*
 * Remembers when each key was last clicked so handlers can drop a repeat that comes too soon; the
 * view aspect keys it by a View or its Context.
 */
package com.ss.android.homed.aop.aspectj.intercept.doubleclick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.WeakHashMap;

public class DoubleClickGuard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak keys drop entries once the view or context is otherwise unreachable.
     */
    private static WeakHashMap<Object, Long> lastClickTimes = new WeakHashMap<>();

    // Records the click time for the key and reports whether the previous one was within 500 ms
    public static boolean isDoubleClick(Object key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 37120);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (key == null) {
            return false;
        } else {
            Long lastClickTime = lastClickTimes.get(key);
            long currentTimeMillis = System.currentTimeMillis();
            // The time is stored even when the click is then rejected, so taps 400 ms apart keep
            // failing indefinitely.
            lastClickTimes.put(key, Long.valueOf(currentTimeMillis));
            if (lastClickTime == null) {
                return false;
            }
            if (currentTimeMillis - lastClickTime.longValue() <= 500) {
                return true;
            }
            return false;
        }
    }
}
