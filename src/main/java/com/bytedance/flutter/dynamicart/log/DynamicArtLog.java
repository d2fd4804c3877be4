/*
 * Routes the library's debug and error messages to a host-supplied ExternalLogger taken from
 * DynamicArt's config, or to android.util.Log when none is set. The short overloads pass a null
 * throwable to the three-argument forms, which do the routing. Each method first asks PatchProxy
 * and returns without logging when the result reports isSupported.
 */
package com.bytedance.flutter.dynamicart.log;

import android.util.Log;

import com.bytedance.flutter.dynamicart.DynamicArt;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DynamicArtLog {
    public static ChangeQuickRedirect quickRedirect;

    public static void debugDynamicError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, quickRedirect, true, 9131).isSupported) {
            return;
        }
        // Uses the fixed tag "dynamicError" and no throwable.
        debug("dynamicError", msg);
    }

    public static void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 9135).isSupported) {
            return;
        }
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, extra}, null, quickRedirect, true, 9134).isSupported) {
            return;
        }
        // The logger is read from the config on every call, so one set later is used from the next
        // message on. When it is present, it gets the throwable as given (null included) and Log
        // is not called.
        ExternalLogger logger = DynamicArt.getConfig().getExternalLogger();
        if (logger != null) {
            logger.debug(tag, msg, extra);
            return;
        }

        // Without a throwable, the two-argument Log form is used rather than passing null.
        if (extra == null) {
            Log.d(tag, msg);
        } else {
            Log.d(tag, msg, extra);
        }
    }

    public static void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 9133).isSupported) {
            return;
        }
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable extra) {
        if (PatchProxy.proxy(new Object[]{tag, msg, extra}, null, quickRedirect, true, 9138).isSupported) {
            return;
        }
        ExternalLogger logger = DynamicArt.getConfig().getExternalLogger();
        if (logger != null) {
            logger.error(tag, msg, extra);
            return;
        }

        if (extra == null) {
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg, extra);
        }
    }
}
