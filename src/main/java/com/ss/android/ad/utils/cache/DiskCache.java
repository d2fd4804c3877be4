/*
 * Stores and reads byte streams on disk, keyed by a type name and a key, with one lazily opened
 * DiskLruCache per type kept in a shared map. The single instance is created on the first
 * getInstance call. put, openStream and getString check their arguments, then call getCache, which
 * opens the cache for that type under a lock, in a subdirectory chosen by getCacheFile and
 * versioned by the app's versionCode. If a cache cannot be opened, these calls return quietly,
 * writing nothing or returning null.
 */
package com.ss.android.ad.utils.cache;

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
 * 磁盘缓存存贮功能，对 DiskLruCache 的简单包装
 */
public final class DiskCache {
    /**
     * Checked at the start of each method; when PatchProxy reports a supported result, that result
     * is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Maps a type name to its open cache; entries are added only inside the synchronized getCache,
     * so each type gets at most one instance.
     */
    private Map<String, DiskLruCache> caches;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DiskCache instance;

    private DiskCache(Context context) {
        this.context = context;
        this.caches = new ConcurrentHashMap<>();
    }

    public static DiskCache getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 33221);
        if (result.isSupported) {
            return (DiskCache) result.result;
        }
        // Only the first call's context is used; later calls return the existing instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    // The application context is kept so that the long-lived singleton does not
                    // hold on to an Activity.
                    instance = new DiskCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 写入数据，key 已存在时不覆盖
     */
    public void put(String type, String key, InputStream ins) throws IOException {
        if (PatchProxy.proxy(new Object[]{type, key, ins}, this, patchRedirect, false, 33213).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key) || ins == null) {
            return;
        }
        DiskLruCache cache = getCache(type);
        // If the cache could not be opened, the write does nothing and raises no error.
        if (cache == null) {
            return;
        }

        DiskLruCache.Snapshot snapshot = null;
        OutputStream os = null;
        try {
            // 写缓存
            snapshot = cache.get(key);
            // A snapshot means the key is already stored, so nothing is written and the snapshot
            // is closed in finally.
            if (snapshot == null) {
                DiskLruCache.Editor editor = cache.edit(key);
                if (editor == null) {
                    return;
                }
                try {
                    // Index 0 is the only value slot, since openCache opens each cache with one
                    // value per entry.
                    os = editor.newOutputStream(0);
                    int i;
                    // Copies one byte at a time until the end of the stream; ins is never closed
                    // here, so the caller keeps ownership of it.
                    while ((i = ins.read()) != -1) {
                        os.write(i);
                    }
                } catch (IOException copyEx) {
                    // On a failed copy the edit is aborted before the exception is rethrown, so
                    // partial data is never committed.
                    editor.abort();
                    throw copyEx;
                }

                editor.commit();
                cache.flush();
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            if (os != null) {
                os.close();
            }
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    /**
     * 获取数据流
     */
    public InputStream openStream(String type, String key) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, key}, this, patchRedirect, false, 33215);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key)) {
            return null;
        }
        DiskLruCache cache = getCache(type);
        if (cache == null) {
            return null;
        }
        // The snapshot is not closed here, so the caller owns the returned stream and must close
        // it.
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot != null) {
            return snapshot.getInputStream(0);
        }
        return null;
    }

    /**
     * 从硬盘缓存 - 获取 key 对应的 value 值，以 string 返回
     *
     * @param type   cache bucket
     * @param key    键
     * @param refill 传给缓存的 getString
     */
    public String getString(String type, String key, boolean refill) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, key, new Byte(refill ? (byte) 1 : (byte) 0)},
                this, patchRedirect, false, 33214);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key)) {
            return null;
        }
        DiskLruCache cache = getCache(type);
        if (cache == null) {
            return null;
        }
        return cache.getString(key, refill);
    }

    /**
     * Synchronized so that two threads asking for the same new type cannot both open a cache for
     * it.
     */
    private synchronized DiskLruCache getCache(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, patchRedirect, false, 33218);
        if (result.isSupported) {
            return (DiskLruCache) result.result;
        }
        DiskLruCache cache = caches.get(type);
        if (cache == null) {
            // 此处 open cache 的时候，若出现异常，不向外抛出异常，而是返回空
            cache = openCache(context, type);
            // A failed open is not stored, so the next call for this type tries to open it again.
            if (cache == null) {
                return null;
            }
            // The method is synchronized, so only one instance is opened per type.
            caches.put(type, cache);
        }
        return cache;
    }

    /**
     * 打开缓存
     */
    private DiskLruCache openCache(Context context, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, type}, this, patchRedirect, false, 33224);
        if (result.isSupported) {
            return (DiskLruCache) result.result;
        }
        try {
            File cacheDir = getCacheFile(context, type);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Opens with the app versionCode, one value per entry and a size limit of 1024 * 1024
            // * 16 = 16,777,216 bytes.
            return DiskLruCache.open(cacheDir, getAppVersion(context), 1, 1024 * 1024 * 16);
        } catch (IOException e) {
            // An open failure becomes null, which getCache and every public method treat as having
            // no cache.
            return null;
        }
    }

    /**
     * 获取应用版本号，出现异常，返回 1
     */
    private int getAppVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 33220);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package name is not found.
        return 1;
    }

    private File getCacheFile(Context context, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, type}, this, patchRedirect, false, 33216);
        if (result.isSupported) {
            return (File) result.result;
        }
        File file = context.getExternalCacheDir();
        // Uses the internal cache directory when external storage is not mounted and is removable,
        // or when there is no external cache directory; otherwise it uses the external one.
        String cachePath = (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) || file == null
                ? context.getCacheDir().getPath() : file.getPath();

        // Each type gets its own subdirectory: type img under base directory B becomes B/img, so
        // different types never share a cache.
        return new File(cachePath + File.separator + type);
    }
}
