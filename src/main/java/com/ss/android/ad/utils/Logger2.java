/*
 * Gated wrappers over android.util.Log: each method logs only when msg is non-null and level is at
 * or below the matching Log priority (2 for verbose, 3 for debug, 5 for warn).
 */
package com.ss.android.ad.utils;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Logger2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * At 8, which is above all three thresholds, every method returns without logging until level
     * is lowered; for example, level 3 enables debug and warn but not verbose.
     */
    static int level = 8;

    public static void verbose(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 33063).isSupported && msg != null && level <= 2) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 33064).isSupported && msg != null && level <= 5) {
            Log.w(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 33066).isSupported) {
            debug("Logger", msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 33074).isSupported && msg != null && level <= 3) {
            Log.d(tag, msg);
        }
    }
}
