/*
 * Compares an APK file on disk with what is installed: it reads the archive's package name and
 * version code, looks up the installed package of that name, and returns true only if it exists
 * with a version code at least as high. A null context, a null or empty path, a missing file, an
 * archive PackageManager cannot parse, a package that is not installed, or any exception (whose
 * stack trace is printed) all give false.
 */
package com.ss.android.download.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class PackageChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    // True when the package in the given archive is already installed with the same or a newer version code.
    public static boolean isInstalledUpToDate(Context context, String paramString) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context, paramString }, null, changeQuickRedirect, true, 35987);
        if (patchProxyResult.isSupported)
            return ((Boolean)patchProxyResult.result).booleanValue();
        boolean upToDate = false;
        PackageInfo packageInfo = null;
        if (context != null && paramString != null && !StringUtils.isEmpty(paramString)) {
            try {
                File file = new File(paramString);
                if (file.exists()) {
                    PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 1);
                    if (archiveInfo == null)
                        return false;
                    // The path variable is reused for the archive's package name. An archive at
                    // version 120 gives true against an installed 125 and false against 110.
                    paramString = archiveInfo.packageName;
                    int archiveVersionCode = archiveInfo.versionCode;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(paramString, 1);
                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {}
                    if (packageInfo != null && archiveVersionCode <= packageInfo.versionCode)
                        upToDate = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return upToDate;
    }
}
