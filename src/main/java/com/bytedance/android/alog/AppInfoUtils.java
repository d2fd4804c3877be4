/*
 * Reads the app's version name through PackageManager and the current process name from
 * /proc/self/cmdline. When these can't be read, it falls back to "unknown" for the version and
 * null for the process name. Each static method first asks PatchProxy whether to return a
 * substituted result.
 */
package com.bytedance.android.alog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.FileReader;

class AppInfoUtils {
    static String getVersionName(Context context) {
        // The arguments and a per-method index go to PatchProxy; when the result is marked
        // supported, its value is returned and the body below is skipped.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 77);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String versionName = null;
        // Any exception is swallowed and leaves versionName null, including a NullPointerException
        // from a null context.
        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception ignore) {
        }
        // Null and empty names both become "unknown", so this method never returns null.
        if (TextUtils.isEmpty(versionName)) {
            versionName = "unknown";
        }
        return versionName;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    static String getProcessName(Context context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 78);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        BufferedReader commandLineReader = null;
        try {
            // Arguments in this file are NUL-separated, and readLine stops only at a line break,
            // so NUL bytes stay in the string. trim() then strips trailing ones, e.g.
            // "com.example:push\0" becomes "com.example:push".
            commandLineReader = new BufferedReader(new FileReader("/proc/self/cmdline"));
            String result = commandLineReader.readLine();
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            result = result.trim();
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            return result;
        } catch (Exception e) {
            return null;
        } finally {
            // This runs on every path, including the early returns, and close errors are ignored.
            if (commandLineReader != null) {
                try {
                    commandLineReader.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
