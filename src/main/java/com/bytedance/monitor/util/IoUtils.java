/*
 * Small file helpers: two close methods that accept null and swallow any Throwable from close, a
 * wrapper around File.mkdirs, and a reflective call to the platform method
 * android.os.FileUtils.setPermissions. Each first defers to PatchProxy and does nothing more when
 * the proxy reports the call as supported.
 */
package com.bytedance.monitor.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.monitor.util.reflect.StaticMethodInvoker;

import java.io.Closeable;
import java.io.File;
import java.util.zip.ZipFile;

public class IoUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null,
                changeQuickRedirect, true, 21430).isSupported) {
            return;
        }
        if (closeable != null) {
            try {
                // Errors as well as exceptions from close are caught and dropped.
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeZipQuietly(ZipFile zip) {
        if (PatchProxy.proxy(new Object[]{zip}, null,
                changeQuickRedirect, true, 21432).isSupported) {
            return;
        }
        if (zip == null) return;
        try {
            zip.close();
        } catch (Throwable ignored) {
        }
    }

    public static boolean makeDirectories(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null,
                changeQuickRedirect, true, 21433);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        File dirs = new File(path);
        // mkdirs also returns false when the directory already exists, so false does not by itself
        // mean the path is missing.
        return dirs.mkdirs();

    }

    public static void setFilePermissions(String dirPath, int mode) {
        if (PatchProxy.proxy(new Object[]{dirPath, mode}, null,
                changeQuickRedirect, true, 21431).isSupported) {
            return;
        }
        // The path and mode are passed through unchanged, followed by -1 for the last two
        // arguments; any result of the call is discarded.
        StaticMethodInvoker.invoke("android.os.FileUtils", "setPermissions", dirPath,
                mode, -1, -1);
    }
}
