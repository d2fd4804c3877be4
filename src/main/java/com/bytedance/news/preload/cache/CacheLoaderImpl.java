/*
 * Implements CacheLoader by keeping a dispatcher and a cache store given at construction; it
 * declares no methods.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.news.preload.cache.key.CacheLoader;

public class CacheLoaderImpl implements CacheLoader {
    private PreloadDispatcher loader;
    private CacheStore store;

    CacheLoaderImpl(PreloadDispatcher loader, CacheStore store) {
        this.loader = loader;
        this.store = store;
    }
}
