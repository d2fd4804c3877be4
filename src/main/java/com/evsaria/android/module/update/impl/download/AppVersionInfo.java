/*
 * Gathers version numbers, version names, a device id and a channel into one process-wide object
 * that is built on the first request. getInstance creates it with double-checked locking, and the
 * constructor fills the fields through loadVersionInfo. loadVersionInfo prefers the values
 * returned by the a.a and a.b calls and falls back to the installed package's PackageInfo. Each
 * method first calls PatchProxy.proxy and returns early when the result reports isSupported.
 */
package com.evsaria.android.module.update.impl.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.shell.utils.AbiUtils;

public class AppVersionInfo {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Volatile so that a thread which sees a non-null instance outside the lock also sees its
     * fully loaded fields.
     */
    private static volatile AppVersionInfo instance = null;
    /**
     * -1 means unset; packageVersionCode and updateVersionCode keep it when their lookup fails.
     */
    protected int versionCode = -1;
    protected int updateVersionCode = -1;
    protected int packageVersionCode = -1;
    protected String packageVersionName = "";
    protected String channel = "unknown";
    protected String versionName;
    protected String deviceId;

    private AppVersionInfo(Context context) {
        loadVersionInfo(context);
    }

    public static AppVersionInfo getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 79545);
        if (proxy.isSupported) {
            return (AppVersionInfo) proxy.result;
        }
        if (instance == null) {
            synchronized (AppVersionInfo.class) {
                // Only the first caller's context is used; contexts passed on later calls are
                // ignored.
                if (instance == null) {
                    instance = new AppVersionInfo(context);
                }
            }
        }
        return instance;
    }

    private void loadVersionInfo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 79546).isSupported) {
            return;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure here, including a null manager or a refused permission, leaves deviceId
            // null.
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            versionName = com.bytedance.common.utility.android.a.a(context, "SS_VERSION_NAME");
        } catch (Exception e) {
        }
        if (StringUtils.isEmpty(versionName)) {
            if (packageInfo != null)
                versionName = packageInfo.versionName;
        }
        try {
            versionCode = com.bytedance.common.utility.android.a.b(context, "SS_VERSION_CODE");
        } catch (Exception e) {
        }
        // For example, if a.b returns 0, or throws so that the initial -1 stays, versionCode
        // becomes the PackageInfo versionCode, or 1 when PackageInfo could not be read.
        if (versionCode == -1 || versionCode == 0) {
            versionCode = packageInfo == null ? 1 : packageInfo.versionCode;
        }
        try {
            updateVersionCode = com.bytedance.common.utility.android.a.b(context, "UPDATE_VERSION_CODE");
        } catch (Exception e) {
        }
        // These copy PackageInfo directly and are unaffected by the overrides above.
        if (packageInfo != null) {
            packageVersionCode = packageInfo.versionCode;
            packageVersionName = packageInfo.versionName;
        }
        channel = AbiUtils.getChannel();
    }
}
