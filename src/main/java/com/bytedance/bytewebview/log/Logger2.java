/*
 * Provides a static logging facade: each level method normalizes the tag with buildTag, then
 * writes to an installed LogDelegate, or to android.util.Log at the matching level when none is
 * set. errorWithThrowable passes the throwable along at the error level. The only shared state is
 * the delegate field.
 */
package com.bytedance.bytewebview.log;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Logger2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * When this is null, every message falls back to android.util.Log.
     */
    private static LogDelegate delegate;

    public static void debug(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, (Object) null, patchRedirect, true, 6085).isSupported) {
            tag = buildTag(tag);
            // The field is read once into a local, so the null check and the call see the same
            // delegate even if the field changes in between.
            LogDelegate logDelegate = delegate;
            if (logDelegate != null) {
                logDelegate.debug(tag, msg);
            } else {
                Log.d(tag, msg);
            }
        }
    }

    public static void info(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, (Object) null, patchRedirect, true, 6086).isSupported) {
            tag = buildTag(tag);
            LogDelegate logDelegate = delegate;
            if (logDelegate != null) {
                logDelegate.info(tag, msg);
            } else {
                Log.i(tag, msg);
            }
        }
    }

    public static void warn(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, (Object) null, patchRedirect, true, 6082).isSupported) {
            tag = buildTag(tag);
            LogDelegate logDelegate = delegate;
            if (logDelegate != null) {
                logDelegate.warn(tag, msg);
            } else {
                Log.w(tag, msg);
            }
        }
    }

    public static void error(String tag, String msg) {
        if (!PatchProxy.proxy(new Object[]{tag, msg}, (Object) null, patchRedirect, true, 6083).isSupported) {
            tag = buildTag(tag);
            LogDelegate logDelegate = delegate;
            if (logDelegate != null) {
                logDelegate.error(tag, msg);
            } else {
                Log.e(tag, msg);
            }
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{tag, msg, throwable}, (Object) null, patchRedirect, true, 6087).isSupported) {
            tag = buildTag(tag);
            LogDelegate logDelegate = delegate;
            if (logDelegate != null) {
                logDelegate.errorWithThrowable(tag, msg, throwable);
            } else {
                // Log.e with a throwable appends its stack trace to the log entry.
                Log.e(tag, msg, throwable);
            }
        }
    }

    // Ensures every tag carries the "bw" prefix.
    private static String buildTag(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, (Object) null, patchRedirect, true, 6084);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // TextUtils.isEmpty covers both null and "", which become "bw". "PixBlankDetector"
            // becomes "bw_PixBlankDetector" and "bw_core" is unchanged. Plain "bw" becomes
            // "bw_bw", because only the "bw_" prefix is recognized.
            if (TextUtils.isEmpty(tag)) {
                tag = "bw";
            } else if (!tag.startsWith("bw_")) {
                StringBuilder builder = new StringBuilder();
                builder.append("bw_");
                builder.append(tag);
                tag = builder.toString();
            }

            return tag;
        }
    }
}
