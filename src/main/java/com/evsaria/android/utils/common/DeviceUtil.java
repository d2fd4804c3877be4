/*
 * Reads device identifiers and checks the device maker. The identifier lookups return null instead
 * of throwing when the context is null, a permission is missing or the system call fails. Every
 * method first lets PatchProxy take over the call.
 */
package com.evsaria.android.utils.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DeviceUtil {
    public static ChangeQuickRedirect quickRedirect;

    public static String getDeviceId3(Context context) {
        String str = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 82032);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (context == null) {
                return null;
            }
            // A non-zero result means READ_PHONE_STATE is not granted, so null is returned before
            // getDeviceId is reached.
            if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
                return null;
            }
            // If getSystemService returns null, the resulting NullPointerException is caught like
            // any other exception, and null is returned.
            return ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        } catch (Exception e) {
            return str;
        }
    }

    public static String getAndroidId(Context context) {
        String str = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 82027);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (context == null) {
            return str;
        }
        try {
            // Settings.getString returns null when the key is absent, and any exception also
            // yields null.
            return Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Matches when the manufacturer equals the target name ignoring case, or when the lower-cased
     * brand contains it, so brand strings that merely include the name also count.
     */
    public static boolean isOppoDevice() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 82031);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.BRAND.toLowerCase().contains("oppo")) {
            return true;
        } else {
            return false;
        }
    }
}
