/*
 * Keyed storage of SourceData2 entries by CacheKey, written, read and evicted by CacheJob and
 * PreloadUtil.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.news.preload.cache.key.CacheKey;

public interface CacheStore {
    void put(CacheKey request, SourceData2 data);

    SourceData2 get(CacheKey request);

    void remove(CacheKey request);
}
