/*
 * Writes debug messages, behind a static on/off switch, to a registered LogCallback or else to
 * android.util.Log, after giving each tag a shared prefix. The switch and the callback are static,
 * so one setting applies process-wide, and nothing is written until setEnabled(true) is called.
 */
package com.bytedance.android.monitor.log;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MonitorLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false, so log drops every message until it is enabled.
     */
    private static boolean enabled;
    private static LogCallback callback;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        MonitorLog.enabled = enabled;
    }

    public static void setCallback(LogCallback callback) {
        MonitorLog.callback = callback;
    }

    public static void log(String tag, String message) {
        // When the patch proxy reports the call as handled, the normal body is skipped.
        if (PatchProxy.proxy(new Object[]{tag, message}, null,
                changeQuickRedirect, true, 740).isSupported) {
            return;
        }

        if (!isEnabled()) {
            return;
        }
        tag = buildTag(tag);
        if (callback != null) {
            callback.onLog(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    private static String buildTag(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 739);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null or empty tags become the bare prefix, and tags that already carry the prefix pass
        // through so it is never doubled; for example, "load" becomes "hybrid_multi_monitor_load".
        if (TextUtils.isEmpty(tag)) {
            return "hybrid_multi_monitor";
        }
        if (tag.startsWith("hybrid_multi_monitor_")) {
            return tag;
        }
        return "hybrid_multi_monitor_" + tag;
    }
}
