// Stand-in for the app downloader's APK reader (outside code): the package info of an APK file on disk.
package com.ss.android.socialbase.appdownloader.util.package_info;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class PackageInfoUtils {
    public static PackageInfo getPackageInfo(Context context, File apk, int flags) {
        if (context == null || apk == null || !apk.isFile()) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), flags);
    }
}
