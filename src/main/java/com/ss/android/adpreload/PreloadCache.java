/*
 * Lazily created singleton that serves preloaded web resources from two disk caches, a 4 MiB first
 * level and a 16 MiB second level. loadResponse answers only for ids that have stats in a 10-entry
 * in-memory LRU. It then looks the URL up by host and path in the first level and then the second,
 * and reads the stored headers. The body is wrapped in a WebResourceResponse together with its
 * size, count and timestamp. The reference-count, pending, loading and last-access maps are
 * concurrent maps created here that loadResponse does not read.
 */
package com.ss.android.adpreload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.news.preload.cache.PreloadUtil;
import com.ss.android.adpreload.model.stats.PreloadStats;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreloadCache {
    
    public PreloadDiskCache smallCache;
    public PreloadDiskCache largeCache;
    public final Map<Long, AtomicInteger> refCounts;
    public final Map<Long, Object> pending;
    public final Map<Long, Object> loading;
    /**
     * Stats per id, limited to 10 ids by LRU order; loadResponse returns null for any id missing
     * here.
     */
    public final android.util.LruCache<Long, PreloadStats> entries;
    public final Map<Long, Long> lastAccess;
    private Context context;
    
    private static volatile PreloadCache instance;
    
    /**
     * Double-checked locking: the volatile field makes the finished instance visible to other
     * threads, and only the first caller inside the lock constructs it.
     */
    public static PreloadCache getInstance() {
        if (instance == null) {
            synchronized(PreloadCache.class) {
                if (instance == null) {
                    instance = new PreloadCache();
                }
            }
        }
        return instance;
    }
    
    private PreloadCache() {
        super();
        // The Context is read once here, so later changes in AppContextHolder do not reach the
        // disk caches.
        context = AppContextHolder.getContext();
        // Capacities are in bytes: 4 * 1024 * 1024 = 4,194,304 for level 1 and 16 * 1024 * 1024 =
        // 16,777,216 for level 2.
        smallCache = PreloadDiskCache.create(context, "ad_webview_preload_cache_level1", 4 * 1024 * 1024);
        largeCache = PreloadDiskCache.create(context, "ad_webview_preload_cache_level2", 16 * 1024 * 1024);
        refCounts = new ConcurrentHashMap<Long, AtomicInteger>();
        pending = new ConcurrentHashMap<Long, Object>();
        loading = new ConcurrentHashMap<Long, Object>();
        entries = new android.util.LruCache<Long, PreloadStats>(10);
        lastAccess = new ConcurrentHashMap<Long, Long>();
    }
    
    /**
     * Returns null for an empty url, a non-positive id, an id without stats, a miss in both
     * caches, or a missing content type or body; each failure after a stream is opened closes that
     * stream.
     */
    public PreloadResponse loadResponse(String url, long id) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (id <= 0) {
            return null;
        }
        PreloadStats ps = entries.get(id);
        if (ps == null) {
            return null;
        }
        // Cache key is "host/path" with a trailing slash; the small cache is checked first.
        Uri uri = Uri.parse(url);
        String key = uri.getHost() + "/" + uri.getPath();
        if (!key.endsWith("/")) {
            key = key + "/";
        }
        InputStream input = smallCache.getStream(key);
        if (input == null) {
            input = largeCache.getStream(key);
        }
        if (input == null) {
            return null;
        }
        PreloadResponse2 preloadResponse = new PreloadResponse2();
        try {
            preloadResponse.readHeaders(input);
            String mimeType = preloadResponse.getHeader("content-type");
            // A stored entry without a content-type header is treated as a miss.
            if (TextUtils.isEmpty(mimeType)) {
                PreloadUtil.closeQuietly(input);
                return null;
            }
            InputStream bodyInput = preloadResponse.getStream();
            if (bodyInput == null) {
                PreloadUtil.closeQuietly(input);
                return null;
            }
            // All three stay 0 if the size header is missing or not a number; because the parse
            // runs first in the try, level and timestamp are then left at 0 as well.
            int size = 0;
            int level = 0;
            long timestamp = 0;
            try {
                size = Integer.parseInt(preloadResponse.getHeader("size"));
                level = ps.getCount();
                timestamp = ps.getTimestamp();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The charset is fixed at UTF-8 whatever the stored content type says, and the level
            // reported is the stats' count.
            WebResourceResponse response = new WebResourceResponse(mimeType, "UTF-8", preloadResponse.getStream());
            return new PreloadResponse.Builder().setSize(size).setLevel(level).setTimestamp(timestamp).setResponse(response).build();
        } catch (IOException e) {
            e.printStackTrace();
            PreloadUtil.closeQuietly(input);
            return null;
        }
    }
}
