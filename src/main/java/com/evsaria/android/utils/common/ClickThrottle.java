/*
 * Rate-limits actions with one process-wide window: tryAcquire returns true at most once per 1000
 * ms, shared by all callers.
 */
package com.evsaria.android.utils.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ClickThrottle {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Time of the last accepted call; it starts at 0, so the first call passes.
     */
    private static long lastTime;

    public static boolean tryAcquire() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 82033);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (System.currentTimeMillis() - lastTime <= 1000) {
            return false;
        } else {
            lastTime = System.currentTimeMillis();
            return true;
        }
    }
}
