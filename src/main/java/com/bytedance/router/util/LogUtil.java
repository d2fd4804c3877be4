/*
 * Writes router messages to Android's Log. The one-argument methods use the tag "SmartRouter" and
 * forward to the two-argument ones. Debug output appears only while debugEnabled is true, while
 * warn and error log whenever their body runs. Each method first asks PatchProxy, and when it
 * reports isSupported the body is skipped and nothing is logged.
 */
package com.bytedance.router.util;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 *  Route Log
 */
public final class LogUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gates debug messages only, and starts false.
     */
    private static boolean debugEnabled;

    public static void debug(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 24892).isSupported) {
            return;
        }
        debug("SmartRouter", message);
    }

    public static void warn(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 24891).isSupported) {
            return;
        }
        warn("SmartRouter", message);
    }

    public static void error(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 24894).isSupported) {
            return;
        }
        error("SmartRouter", message);
    }

    public static void debug(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24895).isSupported) {
            return;
        }
        // The flag is read on every call, so changing it affects the next message at once.
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24889).isSupported) {
            return;
        }
        // Unlike debug, warnings are not gated by debugEnabled.
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 24890).isSupported) {
            return;
        }
        // Errors are likewise always passed to Log.e once the body runs.
        Log.e(tag, message);
    }

}
