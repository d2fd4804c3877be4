package com.evsaria.android.module.update.impl.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.util.Arrays;

/**
 * Checks a downloaded update package before it is offered: it must be signed with the same
 * certificates as the running app.
 */
public class ApkSignatureUtils {

    public static File getApkFile(String apkPath) {
        return new File(apkPath);
    }

    /** True when the archive at apkPath is signed exactly like the installed app. */
    public static boolean verifyApkSignature(Context context, String apkPath) {
        if (context == null || apkPath == null || !getApkFile(apkPath).isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
