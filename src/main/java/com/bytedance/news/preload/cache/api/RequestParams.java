package com.bytedance.news.preload.cache.api;

/**
 * A request's check of an entry already cached: the request is skipped as cached only when the
 * cached body is accepted.
 */
public interface RequestParams {
    boolean accept(String cachedBody);
}
