/*
 * Produces a hex string derived from the device's Android ID. getAndroidId reads the secure
 * setting, getAppAndroidId supplies it with the shared download context, and getHashedAndroidId
 * digests that value through DigestUtils2 and converts it with bytesToHex. Each method first calls
 * PatchProxy and, when the result reports isSupported, returns that result and skips its own body.
 */
package com.ss.android.downloadlib.am.identity;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.downloadlib.addownload.DownloadGlobals;

public class DeviceIdUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null instead of throwing when the digest fails, for example when
     * MessageDigest.getInstance rejects the algorithm name passed as the second argument.
     */
    public static String getHashedAndroidId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36639);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return bytesToHex(DigestUtils2.digest(
                    getAppAndroidId(), ""));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppAndroidId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36640);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getAndroidId(DownloadGlobals.getContext());
    }

    /**
     * Any failure in the lookup is caught, including a null context. That case and an empty ID
     * both give the literal "normal", so every device without a readable ID digests to the same
     * value.
     */
    public static String getAndroidId(Context context) {
        String androidID = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36641);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(androidID)) {
            return "normal";
        }
        return androidID;
    }

    public static String bytesToHex(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 36638);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ByteArrayEncoder.encode(bytes);
    }

}
