/*
 * Keeps one-time flags as booleans in the "OnceConfig" preference file through SharedPrefsCache,
 * which needs its Context set first. A key that was never set reads as true until setOnceFlag
 * stores a value. clearOnceFlags drops every cached flag of that file and queues the file clear,
 * after which keys fall back to the true default.
 */
package com.evsaria.android.utils.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 标记一次性标签
 */
public class OnceFlags {

    private static final String KEY_PREF_NAME = "OnceConfig";

    public static boolean getOnceFlag(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 82114);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return SharedPrefsCache.getBoolean(KEY_PREF_NAME, key, true);
    }

    public static void setOnceFlag(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 82115).isSupported) {
            return;
        }
        // The cache is updated at once, so getOnceFlag sees the value right away; the disk write
        // runs later on SharedPrefsCache's background thread.
        SharedPrefsCache.putBoolean(KEY_PREF_NAME, key, value);
    }

    public static void clearOnceFlags() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82116).isSupported) {
            return;
        }
        SharedPrefsCache.clearPreferences(KEY_PREF_NAME);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
