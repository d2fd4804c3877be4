package com.bytedance.news.preload.cache.key;

/**
 * Told when the preload of a url has finished or failed.
 */
public interface CachePolicy {
    void onComplete(String url);

    void onFailed(String url);
}
