/*
 * Keeps a millisecond clock that starts from a chosen base time and then advances with
 * SystemClock.elapsedRealtime(), so later changes to the wall clock don't move it. The class loads
 * with the current wall time as its base, setBaseTime stores an offset from the elapsed ticks, and
 * getElapsedTime adds the ticks back onto that offset.
 */
package com.evsaria.android.utils.common;

import android.os.SystemClock;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 基于 {@link SystemClock#elapsedRealtime()}的一个时间计算类，可通过 {@link #setBaseTime(long)} 设置基准时间
 */
public class ElapsedClock {

    static {
        setBaseTime(System.currentTimeMillis());
    }

    public static void setBaseTime(long baseTime) {
        if (PatchProxy.proxy(new Object[]{new Long(baseTime)}, null, changeQuickRedirect, true, 82131).isSupported) {
            return;
        }

        if (baseTime > 0) {
            // Example: a base of 1,000,000 set when elapsedRealtime is 5,000 stores -995,000, and
            // at 7,000 getElapsedTime returns 1,002,000. A base of zero or below is ignored and
            // the old offset stays.
            elapsedBase = SystemClock.elapsedRealtime() - baseTime;
        }
    }

    public static long getElapsedTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82132);
        if (result.isSupported) {
            return (Long) result.result;
        }

        long current = SystemClock.elapsedRealtime();
        return current - elapsedBase;
    }

    /**
     * No initializer here, so the value stored by the static block above, which runs first, is not
     * reset to 0.
     */
    private static long elapsedBase;
    public static ChangeQuickRedirect changeQuickRedirect;
}
