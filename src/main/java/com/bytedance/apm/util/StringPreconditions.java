/*
 * Argument checks for strings: checkNotEmpty throws IllegalArgumentException naming the argument
 * when the value is null or empty, while warnIfEmpty only logs a warning under the "apm" tag. Both
 * return the value unchanged, so a call can wrap an assignment.
 */
package com.bytedance.apm.util;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class StringPreconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String checkNotEmpty(String value, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value, name}, null, changeQuickRedirect, true, 4318);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(value)) {
            // For example, checkNotEmpty(null, "token") throws with the message "token must not be
            // empty".
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    public static String warnIfEmpty(String value, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value, name}, null, changeQuickRedirect, true, 4316);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(value)) {
            // Null and empty values still pass through after the warning, so callers receive them
            // unchanged.
            Log.w("apm", name + " is empty, please make sure");
        }
        return value;
    }
}
