/*
 * Wraps one SharedPreferences file named "sp_gecko" behind a lazily created singleton and offers
 * string put, remove and get. Every accessor calls initPrefs first, so the file is opened by
 * whichever call comes first, and the Context passed to later calls is ignored. Each method also
 * first lets PatchProxy.proxy return a result or skip the body.
 */
package com.bytedance.geckox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PreferenceStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until initPrefs runs with a Context; after that it is never replaced.
     */
    private SharedPreferences prefs;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12171);
        if (result.isSupported) {
            return (PreferenceStore) result.result;
        }
        return SingletonHolder.instance;
    }

    public void putString2(Context context, String key, String value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, this, changeQuickRedirect, false, 12178).isSupported) {
            return;
        }
        initPrefs(context);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following getString sees the value before the write finishes.
        prefs.edit().putString(key, value).apply();
    }

    public void remove2(Context context, String key) {
        if (PatchProxy.proxy(new Object[]{context, key}, this, changeQuickRedirect, false, 12172).isSupported) {
            return;
        }
        initPrefs(context);
        prefs.edit().remove(key).apply();
    }

    public String getString(Context context, String key, String defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defValue}, this, changeQuickRedirect, false, 12170);
        if (result.isSupported) {
            return (String) result.result;
        }
        initPrefs(context);
        // Returns defValue when the key is absent, including after remove2 has deleted it.
        return prefs.getString(key, defValue);
    }

    private void initPrefs(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12175).isSupported) {
            return;
        }
        // The first call needs a non-null Context because it is dereferenced here, while later
        // calls skip this branch. MODE_PRIVATE keeps the file readable only by the calling app.
        if (prefs == null) {
            prefs = context.getSharedPreferences("sp_gecko", Context.MODE_PRIVATE);
        }
    }

    private static class SingletonHolder {
        public static PreferenceStore instance = new PreferenceStore();
    }
}
