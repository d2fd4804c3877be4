/*
 * Forwards a named event and its Bundle of parameters to EventLogger, unless the hotfix PatchProxy
 * takes over the call.
 */
package com.bytedance.common.wschannel.log;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.message.log.EventLogger;

public class LogHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static void logEvent(final Context context, final String tag, final Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, tag, bundle}, null, patchRedirect, true, 7664);
        if (proxy.isSupported) {
            return;
        }
        // Any Throwable from the logger, including Errors, is swallowed, so a logging failure does
        // not reach the caller.
        try {
            EventLogger.logEvent(context, tag, bundle);
        } catch (Throwable ignore) {
        }
    }
}
