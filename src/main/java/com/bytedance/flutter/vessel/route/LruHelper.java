/*
 * Keeps one process-wide registry of named disk caches and offers stream and byte-array writes,
 * existence checks, reads, file-path lookups, closing and deletion by cache name and key. Every
 * public operation goes through getCache, which reuses an already opened cache from the shared map
 * or lazily opens one in a per-name directory sized to 16 MiB. Each method first calls
 * PatchProxy.proxy with changeQuickRedirect and, when the result reports isSupported, returns that
 * result instead of running its own body. Empty names or keys make operations return early with
 * false, null or nothing.
 */
package com.bytedance.flutter.vessel.route;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Simulate to lru cache.
 */
public final class LruHelper {
    /**
     * Static hook handed to every PatchProxy.proxy call; its value decides whether each method's
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked locking in getIns never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile LruHelper mIns = null;
    private Context mContext;
    /**
     * Maps cache name to its opened cache. Entries are added only by getCache and removed by
     * closeCache or clearCache, after which the next access reopens the cache from disk.
     */
    private Map<String, DiskLruCache> mCaches;

    /**
     * Single mode constructor.
     */
    private LruHelper(Context context) {
        mContext = context;
        mCaches = new ConcurrentHashMap<>();
    }

    /**
     * Get instance of LruHelper.
     */
    public static LruHelper getIns(Context context) {
        // The method is static, so null is passed where instance methods pass this.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9945);
        if (result.isSupported) {
            return (LruHelper) result.result;
        }
        if (mIns == null) {
            synchronized (LruHelper.class) {
                if (mIns == null) {
                    // Only the first caller's context is used, and only its application context is
                    // kept, so later context arguments are ignored and the singleton does not hold
                    // the passed-in component.
                    mIns = new LruHelper(context.getApplicationContext());
                }
            }
        }

        return mIns;
    }

    /**
     * Write to cache by some data.
     *
     * @param cacheName  The name of this cache.
     * @param key        The key of this data.
     * @param dataStream The data of this key.
     */
    public void writeToCache(String cacheName, String key, InputStream dataStream)
        throws IOException {
        if (PatchProxy.proxy(new Object[]{cacheName, key, dataStream}, this, changeQuickRedirect, false, 9939).isSupported) {
            return;
        }
        // Invalid input is silently ignored rather than reported, so callers cannot tell a skipped
        // write from a successful one.
        if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(key) || dataStream == null) {
            return;
        }

        DiskLruCache cache = getCache(cacheName);
        if (cache == null) {
            return;
        }

        OutputStream outputStream = null;
        DiskLruCache.Editor edt = null;
        // Tracks whether commit succeeded, so that a failure in flush after commit does not abort
        // an already committed entry.
        boolean committed = false;
        try {
            edt = cache.edit(key);
            // A null editor means the key cannot be edited right now, and the write is skipped
            // without an error.
            if (edt == null) {
                return;
            }
            outputStream = edt.newOutputStream(0);
            int tmp;
            // Copies one byte at a time until end of stream; dataStream is never closed here, so
            // the caller still owns it.
            while ((tmp = dataStream.read()) != -1) {
                outputStream.write(tmp);
            }
            edt.commit();
            committed = true;
            cache.flush();
        } catch (IOException e) {
            // Aborts only an uncommitted edit, discarding the partial value; a failure while
            // aborting is swallowed so the original IOException is the one rethrown.
            if (edt != null && !committed) {
                try {
                    edt.abort();
                } catch (Exception ignored) {
                }
            }
            throw e;
        } finally {
            // Runs on success, failure and the early return; on the early return the stream is
            // still null, so nothing is closed.
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Same flow as the stream overload, writing the whole array as value 0 of the entry.
     */
    public void writeToCache(String cacheName, String key, byte[] data)
        throws IOException {
        if (PatchProxy.proxy(new Object[]{cacheName, key, data}, this, changeQuickRedirect, false, 9947).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(key) || data == null) {
            return;
        }

        DiskLruCache cache = getCache(cacheName);
        if (cache == null) {
            return;
        }

        OutputStream outputStream = null;
        try {
            DiskLruCache.Editor edt = cache.edit(key);
            outputStream = edt.newOutputStream(0);
            outputStream.write(data);
            edt.commit();
            cache.flush();
        } catch (IOException e) {
            throw e;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Check if the key is in cache.
     *
     * @param cacheName The name of this cache.
     * @param key       The key of this data
     */
    public boolean containsKey(String cacheName, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheName, key}, this, changeQuickRedirect, false, 9946);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(key)) {
            return false;
        }

        DiskLruCache cache = getCache(cacheName);
        if (cache == null) {
            return false;
        }

        // Any IOException from get or close is printed and turns into false, so a read failure
        // looks the same as a missing key.
        try {
            DiskLruCache.Snapshot snap = null;
            try {
                snap = cache.get(key);
                // Only presence matters; the snapshot is closed in the finally block before the
                // result reaches the caller.
                return snap != null;
            } finally {
                if (snap != null) {
                    snap.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Read the data from cache.
     *
     * @param cacheName The name of this cache.
     * @param key       The key of this data
     */
    public InputStream readCache(String cacheName, String key) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheName, key}, this, changeQuickRedirect, false, 9943);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(key)) {
            return null;
        }

        DiskLruCache cache = getCache(cacheName);
        if (cache == null) {
            return null;
        }

        // Unlike containsKey, an IOException from get propagates to the caller.
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot != null) {
            // Value index 0 is the only value each entry holds, since caches are opened with one
            // value per entry.
            return snapshot.getInputStream(0);
        }

        return null;
    }

    /**
     * Get cache file path
     *
     * @param cacheName   The name of this cache.
     * @param key         The key of this data
     * @return file path
     */
    public String getCacheFilePath(String cacheName, String key, boolean schedulIO) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object
        // array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheName, key, new Byte(schedulIO ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9940);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(key)) {
            return null;
        }

        DiskLruCache cache = getCache(cacheName);
        if (cache == null) {
            return null;
        }
        // The path is resolved entirely by the cache; this method only validates input and finds
        // or opens the named cache.
        return cache.getCacheFilePath(key, schedulIO);
    }


    /**
     * close one DiskLruCache instance
     *
     * @param cacheName The name of this cache
     */
    public void closeCache(String cacheName) {
        if (PatchProxy.proxy(new Object[]{cacheName}, this, changeQuickRedirect, false, 9949).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(cacheName)) {
            return;
        }

        // Uses the map directly instead of getCache, so a cache that was never opened is not
        // opened just to be closed.
        DiskLruCache cache = mCaches.get(cacheName);
        if (cache != null) {
            try {
                cache.close();
                // Removed only after close succeeds; if close throws, the entry stays in the map.
                mCaches.remove(cacheName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * delete one DiskLruCache instance
     *
     * @param cacheName The name of this cache
     */
    public void clearCache(String cacheName) {
        if (PatchProxy.proxy(new Object[]{cacheName}, this, changeQuickRedirect, false, 9950).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(cacheName)) {
            return;
        }

        DiskLruCache cache = mCaches.get(cacheName);
        if (cache != null) {
            try {
                // As in closeCache, the entry is dropped only when delete succeeds.
                cache.delete();
                mCaches.remove(cacheName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param cacheName The name of this cache.
     * @return DiskLruCache the instance of this cache.
     */
    private DiskLruCache getCache(String cacheName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheName}, this, changeQuickRedirect, false, 9941);
        if (result.isSupported) {
            return (DiskLruCache) result.result;
        }
        DiskLruCache cache = mCaches.get(cacheName);
        // Opens lazily on first use; opening is serialized so only one cache is opened per name.
        if (cache == null) {
            synchronized (this) {
                // Checked again under the lock because another thread may have opened and stored
                // this name after the first lookup.
                cache = mCaches.get(cacheName);
                if (cache == null) {
                    cache = open(mContext, cacheName);
                    // A failed open is not cached, so the next call tries to open again.
                    if (cache == null) {
                        return null;
                    }
                    mCaches.put(cacheName, cache);
                }
            }
        }

        return cache;
    }

    /**
     * Open a DiskLruCache.
     */
    private DiskLruCache open(Context context, String cacheName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, cacheName}, this, changeQuickRedirect, false, 9942);
        if (result.isSupported) {
            return (DiskLruCache) result.result;
        }
        try {
            File cacheDir = getDiskCacheDir(context, cacheName);
            if (!cacheDir.exists()) {
                // The result of mkdirs is not checked; if the directory is still unusable,
                // DiskLruCache.open is expected to fail and this returns null.
                cacheDir.mkdirs();
            }
            // One value per entry with a maximum size of 16 * 1024 * 1024 = 16,777,216 bytes; the
            // app's version code is passed as the cache version.
            return DiskLruCache.open(cacheDir, getAppVersion(context), 1, 16 * 1024 * 1024);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Get app's version.
     */
    private int getAppVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9948);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to version 1 when the package lookup fails.
        return 1;
    }

    private File getDiskCacheDir(Context context, String uniqueName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uniqueName}, this, changeQuickRedirect, false, 9944);
        if (result.isSupported) {
            return (File) result.result;
        }
        final String cachePath;
        File fExternal = context.getExternalCacheDir();
        // Because && binds tighter than ||, internal storage is chosen when external storage is
        // both unmounted and removable, or whenever getExternalCacheDir returned null. For
        // example, mounted storage with a non-null external directory uses the external path.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || fExternal == null) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = fExternal.getPath();
        }

        // Each cache name gets its own subdirectory of the chosen cache root, so separate names
        // never share files.
        return new File(cachePath + File.separator + uniqueName);
    }
}
