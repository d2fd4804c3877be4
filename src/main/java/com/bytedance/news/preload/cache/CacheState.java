/*
 * Three outcomes of a cache lookup: no entry, an expired entry, or a hit.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * cache state:none, expired, get
 */
public enum CacheState {
    CACHE_NONE, CACHE_EXPIRED, CACHE_GET;

    public static ChangeQuickRedirect changeQuickRedirect;
}
