/*
 * Gives the disk cache its size cap and its directory inside the app cache directory.
 */
package com.bytedance.news.preload.cache;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class DiskCacheConfig {
    public static ChangeQuickRedirect quickRedirect;

    // 50 MB
    static int getMaxCacheSize() {
        return 52428800;
    }

    static File getDiskCacheDir(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 21679);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // When the context has no cache directory the result is null, so callers must check it.
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Only builds the path; the folder is not created here.
        return new File(cacheDir, "tt_preload_disk_cache");
    }
}
