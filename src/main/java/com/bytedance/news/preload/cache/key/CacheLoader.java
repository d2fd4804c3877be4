package com.bytedance.news.preload.cache.key;

/**
 * The preload cache's loader, made over the dispatcher and the store.
 */
public interface CacheLoader {
}
