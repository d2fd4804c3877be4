/*
 * Named region of the shared PreloadCacheManager with its own byte limit. A lookup hashes the key
 * with MD5 and opens the stream stored under that hash in this region.
 */
package com.ss.android.adpreload;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class PreloadDiskCache {
    private Context context;
    private String cacheName;
    private PreloadCacheManager cache;

    public static PreloadDiskCache create(Context context, String cacheName,
                                          long capacity) {
        return new PreloadDiskCache(context, cacheName, capacity);
    }

    private PreloadDiskCache(Context context, String cacheName,
                             long capacity) {
        super();
        this.context = context;
        this.cacheName = cacheName;
        // Each instance obtains the manager for its context and registers its capacity under its
        // own cache name.
        cache = PreloadCacheManager.getInstance(this.context);
        cache.setCacheLimit(this.cacheName, capacity);
    }

    public InputStream getStream(String url) {
        try {
            // An IOException yields null, the same value as a miss, so callers handle a single
            // failure result.
            String hash = DigestUtils2.md5(url);
            return cache.openStream(cacheName, hash);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
