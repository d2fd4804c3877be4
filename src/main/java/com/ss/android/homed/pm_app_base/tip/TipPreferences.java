/*
 * Reads the time the favorite tip was recorded from the private "Tip" shared-preferences file,
 * returning 0 when "tipFavoriteTime" is absent; TipManager compares that value with the current
 * time.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Reads tip state stored in shared preferences.
 */
public class TipPreferences {
    public static ChangeQuickRedirect patchRedirect;

    private static SharedPreferences getTipPreferences(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 41744);
        // Each call looks up the file again through the given context; nothing is cached here.
        return proxy.isSupported ? (SharedPreferences) proxy.result : context.getSharedPreferences("Tip", Context.MODE_PRIVATE);
    }

    public static long getFavoriteTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 41746);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : getTipPreferences(context).getLong("tipFavoriteTime", 0);
    }
}
