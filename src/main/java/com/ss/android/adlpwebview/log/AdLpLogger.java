/*
 * Sends log and JSB events to the registered AdLpCallback when one is set, and otherwise writes
 * them to logcat at info level under the AdLpSDK tag.
 */
package com.ss.android.adlpwebview.log;

import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AdLpLogger {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so that logging calls on any thread see the current callback; null means output
     * goes to logcat.
     */
    private static volatile AdLpCallback listener;

    public static void logEvent(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, patchRedirect, true, 33269).isSupported) {
            return;
        }
        if (listener != null) {
            listener.logEvent(tag, msg);
        } else {
            Log.i("AdLpSDK", "onLogEvent: tag=" + tag + ", msg=" + msg);
        }
    }

    public static void logJsbEvent(String category, String eventName, Throwable tr){
        if (PatchProxy.proxy(new Object[]{category, eventName, tr}, null, patchRedirect, true, 33270).isSupported) {
            return;
        }
        if (listener != null) {
            listener.logJsbEvent(category, eventName, tr);
        } else {
            // tr may be null on this path; its message is read only when present.
            Log.i("AdLpSDK", "onJsbEventV3: tag=" + category + ", msg=" + eventName + ", tr=" + (tr == null ? null : tr.getMessage()));
        }
    }
}
