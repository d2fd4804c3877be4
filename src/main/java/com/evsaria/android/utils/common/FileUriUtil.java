/*
 * Turns a File into a Uri other apps can open. On Android N and later it goes through FileProvider
 * with a fixed authority; before that it builds a plain file Uri. ApkInstallIntent uses this to
 * fill its install intent.
 */
package com.evsaria.android.utils.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class FileUriUtil {
    public static ChangeQuickRedirect quickRedirect;

    public static Uri getFileUri(Context context, File file) {
        Object[] objArr = new Object[2];
        objArr[0] = context;
        objArr[1] = file;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, quickRedirect, true, 82034);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider the app declares, and the file must lie
            // under one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, "com.bytedance.android.homed.decoration.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
