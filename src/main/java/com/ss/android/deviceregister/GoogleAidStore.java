/*
 * Holds Google advertising id data in the register's shared preferences; clearGoogleAid drops both
 * stored keys through one editor.
 */
package com.ss.android.deviceregister;

import android.content.Context;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.deviceregister.base.RegisterUtils;

public class GoogleAidStore {
    public static ChangeQuickRedirect patchRedirect;

    public static void clearGoogleAid(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 35246).isSupported) {
            return;
        }
        // apply writes asynchronously, so a read right after may still see the old values in
        // storage but not in memory.
        RegisterUtils.getSharedPreferences(context).edit().remove("google_aid").remove("gaid_limited").apply();
    }

    public static Pair<String, Boolean> getGoogleAidInfo(Context context) {
        return null;
    }
}
