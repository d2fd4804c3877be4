/*
 * Opens and hands out named disk LRU caches for preloaded content, through one shared manager per
 * process that holds the application context. openStream finds a cache by name through getCache,
 * which creates it on first use via createCache. createCache takes its directory from
 * getCacheFile, its size from limits recorded by setCacheLimit, and its version from
 * getAppVersion. Opened caches are kept and reused, so a limit only counts if it is set before
 * that name is first opened. Each method first offers the call to PatchProxy and returns that
 * result instead when it reports isSupported.
 */
package com.ss.android.adpreload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.cache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PreloadCacheManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager.
     */
    private static volatile PreloadCacheManager instance;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Opened caches keyed by cache name, filled lazily by getCache.
     */
    private Map<String, DiskLruCache> caches;
    private Context context;
    /**
     * Size limits in bytes per cache name, read only at the moment that cache is created.
     */
    private Map<String, Long> cacheSizes;

    private PreloadCacheManager(Context context) {
        this.context = context;
        caches = new ConcurrentHashMap<>();
        cacheSizes = new HashMap<>();
    }

    public static PreloadCacheManager getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 33795);
        if (proxy.isSupported) {
            return (PreloadCacheManager) proxy.result;
        }
        if (instance == null) {
            synchronized (PreloadCacheManager.class) {
                if (instance == null) {
                    // Keeps the application context, so later calls with any other context return
                    // this same first instance.
                    instance = new PreloadCacheManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setCacheLimit(String key, long limit) {
        if (!PatchProxy.proxy(new Object[]{key, new Long(limit)}, this, patchRedirect, false, 33803).isSupported) {
            // A limit of zero or less, or no limit at all, falls back to the default size in
            // createCache.
            cacheSizes.put(key, limit);
        }
    }

    public InputStream openStream(String cache, String url) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cache, url}, this, patchRedirect, false, 33800);
        if (proxy.isSupported) {
            return (InputStream) proxy.result;
        }
        // Empty names, a cache that fails to open and a missing entry all give null, while an
        // IOException from the lookup itself is passed on.
        if (TextUtils.isEmpty(cache) || TextUtils.isEmpty(url)) {
            return null;
        }
        DiskLruCache diskLruCache = getCache(cache);
        if (diskLruCache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = diskLruCache.get(url);
        if (snapshot != null) {
            // The cache is opened with one value per key, so the entry's only stream is at index
            // 0.
            return snapshot.getInputStream(0);
        }
        return null;
    }

    /**
     * Check-then-put under the instance lock, so two threads missing at once share a single
     * opened cache.
     */
    private synchronized DiskLruCache getCache(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 33796);
        if (proxy.isSupported) {
            return (DiskLruCache) proxy.result;
        }
        DiskLruCache diskLruCache = caches.get(key);
        if (diskLruCache == null) {
            diskLruCache = createCache(context, key);
            if (diskLruCache == null) {
                return null;
            }
            caches.put(key, diskLruCache);
        }
        return diskLruCache;
    }

    private DiskLruCache createCache(Context context, String cache) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, cache}, this, patchRedirect, false, 33798);
        if (proxy.isSupported) {
            return (DiskLruCache) proxy.result;
        }
        try {
            File diskCacheDir = getCacheFile(context, cache);
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            Long limit = cacheSizes.get(cache);
            // Example: no stored limit, or a stored 0, gives 16777216 bytes (16 MiB), while a
            // stored 5000000 is used as is.
            long cacheSize = limit != null ? limit : 0;
            if (cacheSize <= 0) {
                cacheSize = 16777216;
            }
            // An IOException while opening makes this return null, so getCache stores nothing and
            // tries again on the next request.
            return DiskLruCache.open(diskCacheDir, getAppVersion(context), 1, cacheSize);
        } catch (IOException e) {
            return null;
        }
    }

    private int getAppVersion(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 33797);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to version 1 when the package info cannot be found.
            return 1;
        }
    }

    private File getCacheFile(Context context, String uniqueName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uniqueName}, this, patchRedirect, false, 33793);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        String cachePath;
        File externalFilesDir = context.getExternalCacheDir();
        // The external cache dir is used when it exists and storage is either mounted or not
        // removable; unmounted removable storage, or a null external dir, falls back to the
        // internal cache dir.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() ? false : externalFilesDir != null) {
            cachePath = externalFilesDir.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // The cache name becomes a subdirectory of the chosen base path.
        return new File(cachePath + File.separator + uniqueName);
    }
}
