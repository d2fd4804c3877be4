/*
 * Static helpers that read the app's version numbers, its channel, and a flag that is only checked
 * in debug builds, all from a Context. The version name and code are first looked up through a.a
 * and a.b with fixed keys. getVersionCode falls back to the PackageManager's versionCode when that
 * lookup throws or gives 0 or -1. The getPackage methods read PackageInfo directly, getChannel
 * reads a metadata string through MetaDataHelper, and isBoeEnabled checks for a flag file only
 * when ConstantsHM.DEBUG is set.
 */
package com.ss.android.homed.shell.appstate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.common.utility.android.a;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.MetaDataHelper;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.io.File;

public class AppVersion {
    public static ChangeQuickRedirect patchRedirect;

    public static String getVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68879);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null context gives an empty string, and a.a is not called.
        if (context != null) {
            return a.a(context, "SS_VERSION_NAME");
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68874);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A null context skips both the lookup and the fallback, so it returns this -1.
        int versionCode = -1;
        if (context != null) {
            try {
                versionCode = a.b(context, "SS_VERSION_CODE");
            } catch (Exception e) {

            }
            // A thrown lookup leaves -1, and a result of 0 is treated the same way. If the
            // PackageManager is null or getPackageInfo throws, the code falls back to 1, so a
            // non-null context gives the lookup value, the package versionCode, or 1.
            if (versionCode == -1 || versionCode == 0) { // fall back to the package's version code
                PackageInfo packageInfo = null;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    }
                } catch (Exception e) {
                }
                versionCode = packageInfo != null ? packageInfo.versionCode : 1;
            }
        }
        return versionCode;
    }

    public static int getUpdateVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68875);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns -1 when the lookup throws. No package fallback follows, so a lookup result of 0
        // is returned as it is.
        int versionCode = -1;
        try {
            versionCode = a.b(context, "UPDATE_VERSION_CODE");
        } catch (Exception ex) {
        }
        return versionCode;
    }

    public static String getPackageVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68876);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PackageInfo info = null;
        try {
            // Reads the installed package's own PackageInfo with flags 0. A failure is only
            // printed here, before versionName is read.
            info = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return info.versionName;
    }

    public static int getPackageVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68878);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        PackageInfo info = null;
        try {
            // Same lookup as getPackageVersionName, but it returns the integer versionCode.
            info = (context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return info.versionCode;
    }

    public static String getChannel(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68873);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        MetaDataHelper metPropertyUtils = MetaDataHelper.getInstance(context);

        // The value stored under this fixed metadata key, or an empty string as the default when
        // the key is absent.
        String mta_channel = metPropertyUtils.getString("meta_umeng_channel", "");
        return mta_channel;
    }

    public static boolean isBoeEnabled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 68877);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Builds where ConstantsHM.DEBUG is false always return false.
        if (ConstantsHM.DEBUG) {
            try {
                String filesDir = context.getFilesDir().getAbsolutePath();
                if (!TextUtils.isEmpty(filesDir)) {
                    // The flag file must sit directly under getFilesDir(). Any Throwable on the
                    // way, such as one caused by a null context, makes the method return false.
                    File file = new File(filesDir + "/ttnet_boe.flag");
                    return file.exists();
                }
            } catch (Throwable throwable) {

            }
        }
        return false;
    }
}
