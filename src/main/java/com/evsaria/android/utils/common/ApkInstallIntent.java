/*
 * Builds an Intent that asks the system to install an APK file. On Android N and later it uses the
 * INSTALL_PACKAGE action with the Uri from FileUriUtil and also adds flag 1. Earlier versions use
 * a VIEW action without that flag. Both branches set the package-archive MIME type and add the
 * same extra flag only when newTask is true.
 */
package com.evsaria.android.utils.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class ApkInstallIntent {
    public static ChangeQuickRedirect quickRedirect;

    public static Intent createInstallIntent(Context context, File apkFile, boolean newTask) {
        Object[] objArr = new Object[3];
        objArr[0] = context;
        objArr[1] = apkFile;
        // The boolean is handed to PatchProxy as a byte, 1 for true and 0 for false.
        objArr[2] = newTask ? (byte) 1 : (byte) 0;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, quickRedirect, true, 82010);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // FileUriUtil switches on the same N threshold, so this branch receives its FileProvider
        // Uri and the other branch a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
            intent.setDataAndType(FileUriUtil.getFileUri(context, apkFile), "application/vnd.android.package-archive");
            if (newTask) {
                intent.addFlags(268435456);
            }
            intent.addFlags(1);
            return intent;
        }
        Intent intent2 = new Intent("android.intent.action.VIEW");
        intent2.setDataAndType(FileUriUtil.getFileUri(context, apkFile), "application/vnd.android.package-archive");
        if (newTask) {
            intent2.addFlags(268435456);
        }
        return intent2;
    }
}
