/*
 * Returns the text form of the Intent wrapped in a PendingIntent by calling getIntent through the
 * Reflect helper. It does this only on API level 23 (M) or lower; newer versions and a null
 * PendingIntent give an empty string.
 */
package com.bytedance.apm.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.bytedance.common.utility.reflect.Reflect;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PendingIntentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getIntentString(PendingIntent pendingIntent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pendingIntent}, null, changeQuickRedirect, true, 4212);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // API levels above M, or a null argument, return "" without any reflection.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || pendingIntent == null) {
            return "";
        }
        // The reflective result is cast to Intent and its toString is returned, which summarizes
        // fields such as action, data and component.
        return ((Intent) Reflect.on(pendingIntent).call("getIntent").get()).toString();
    }
}
