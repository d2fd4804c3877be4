/*
 * Thin wrappers over android.util.Log that write only when isDebug returns true, so every call
 * does nothing when the flag is off. Each message gets a fixed "zxb_" prefix, and error adds a
 * fixed label. The Throwable variants pass the exception on so Log prints its stack trace. Each
 * wrapper first lets PatchProxy take over the call.
 */
package com.evsaria.android.utils.log;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.constants.ConstantsHM;

/**
 * ClassName: LogUtils
 * Package: com.evsaria.android.utils.log
  */
public class LogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void info(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 82309).isSupported) {
            return;
        }
        if (isDebug()) {
            Log.i(tag, "zxb_" + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 82310).isSupported) {
            return;
        }
        if (isDebug()) {
            Log.d(tag, "zxb_" + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 82307).isSupported) {
            return;
        }
        if (isDebug()) {
            Log.e(tag, "zxb_exception or error:" + msg);
        }
    }

    public static void logError(String tag, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, throwable}, null, changeQuickRedirect, true, 82308).isSupported) {
            return;
        }
        if (isDebug()) {
            // logError and logWarning log the same fixed message at error and warning level, with
            // the details carried by the throwable.
            Log.e(tag, "zxb_exception or error", throwable);
        }
    }

    public static void logWarning(String tag, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{tag, throwable}, null, changeQuickRedirect, true, 82306).isSupported) {
            return;
        }
        if (isDebug()) {
            Log.w(tag, "zxb_exception or error", throwable);
        }
    }

    /**
     * Gate for every method above; it has no PatchProxy check, so it always returns the flag
     * directly.
     */
    public static boolean isDebug() {
        return ConstantsHM.DEBUG;
    }

}
