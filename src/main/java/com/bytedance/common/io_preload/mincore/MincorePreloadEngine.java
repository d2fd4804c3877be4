/*
 * Wraps native collect and preload routines behind the PreloadEngine interface, keeping their
 * record files under an io_preload folder in the app's files directory. collect recreates an empty
 * record file for a path, hands the path and that file to native code, then signals the callback;
 * preload and preloadAll pass existing records or folders back to native code. Each public entry
 * first consults PatchProxy and returns early when it reports the call as supported. Native code
 * sends warnings back through the static report method to a reporter held in shared static state.
 */
package com.bytedance.common.io_preload.mincore;

import android.util.Log;

import com.bytedance.common.io_preload.ContextProvider;
import com.bytedance.common.io_preload.PreloadCallback;
import com.bytedance.common.io_preload.PreloadEngine;
import com.bytedance.common.io_preload.PreloadReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class MincorePreloadEngine implements PreloadEngine {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Absolute path of the record folder, filled lazily by getCollectParentPath and shared by
     * every instance.
     */
    private static String sCollectParentPath;
    /**
     * Static so that report, which is static and called from native code, can reach the reporter
     * set through setReporter.
     */
    private static PreloadReporter sReporter;

    public void preload(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 6566).isSupported) {
            return;
        }
        // The original file must still exist on disk before its record is looked up; otherwise
        // nothing happens.
        if (!new File(path).exists()) {
            return;
        }
        File file = null;
        try {
            File parentDir = new File(getCollectParentPath());
            // The source path is placed under the record folder, so "/data/x.so" maps to
            // files/io_preload/data/x.so.
            file = new File(parentDir, path);
        } catch (Throwable unused) {
        }
        // Only a record already written by collect is replayed; a missing record is skipped
        // silently.
        if (file != null && file.exists()) {
            nativePreload(file.getAbsolutePath());
        }
    }

    public void collect(String path, PreloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{path, callback}, this, changeQuickRedirect, false, 6569).isSupported) {
            return;
        }
        File file = null;
        try {
            File parentDir = new File(getCollectParentPath());
            file = new File(parentDir, path);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            // Deleting and then creating leaves an empty file, so native collection starts from a
            // fresh record instead of adding to an old one.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Throwable th) {
            Log.i("IOPrefetchJava", "create file failed: " + th.getLocalizedMessage());
        }
        // The callback fires exactly once whatever native collect returns, and also when no record
        // file could be built.
        if (file != null) {
            if (nativeCollect(path, file.getAbsolutePath())) {
                callback.onPreloadEnd();
                return;
            } else {
                callback.onPreloadEnd();
                return;
            }
        }
        callback.onPreloadEnd();
    }

    @Override // com.bytedance.common.io_preload.PreloadEngine
    public void preloadAll(String spFolder) {
        if (PatchProxy.proxy(new Object[]{spFolder}, this, changeQuickRedirect, false, 6567).isSupported) {
            return;
        }
        if (!new File(spFolder).exists()) {
            return;
        }
        nativePreloadAll(spFolder);
    }

    @Override // com.bytedance.common.io_preload.PreloadEngine
    public void setReporter(PreloadReporter reporter) {
        sReporter = reporter;
    }

    private String getCollectParentPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6565);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (sCollectParentPath == null) {
            // File drops the trailing separator, giving an absolute path such as
            // .../files/io_preload.
            sCollectParentPath = new File(ContextProvider.getContext().getFilesDir(), "/io_preload/").getAbsolutePath();
        }
        return sCollectParentPath;
    }

    // Invoked from native code to forward errors to the registered reporter.
    private static void report(int warnCode, String warnMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(warnCode), warnMsg}, null, changeQuickRedirect, true, 6568).isSupported) {
            return;
        }
        PreloadReporter preloadReporter = sReporter;
        if (preloadReporter != null) {
            // Negative codes are dropped; only zero and above reach the reporter.
            if (warnCode >= 0) {
                preloadReporter.reportError(warnCode, warnMsg);
            }
        }
    }

    private static native boolean nativeCollect(String fileName, String collectPath);

    private static native void nativePreload(String collectPath);

    private static native void nativePreloadAll(String spFolder);
}
