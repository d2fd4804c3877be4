/*
 * Carries one preload request through the cache: its CacheKey, cache key string, expiry, fetch
 * tag, priority and the downloaded entry that CacheJob later stores. Requests come from newBuilder
 * and build. The builder sets only some fields, so source URL, headers, key group, retry count and
 * cached entry start as null or zero. Priority, retry count and cached entry can be changed after
 * construction through setters.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheKey;
import com.bytedance.news.preload.cache.key.CachePolicy;
import com.bytedance.news.preload.cache.key.KeyGroup;

import java.util.Map;

public class PreloadRequest2 {
    public static ChangeQuickRedirect quickRedirect;
    private CacheKey request;
    private CachePolicy cachePolicy;
    /**
     * Stamped into the entry as fetch_cache_time; getValidCache treats it as milliseconds after
     * fetch_time, and CacheJob adds it to the fetch time for sub-resource records.
     */
    private long expireTime;
    private Map<String, String> headers;
    /**
     * Holds the keyGroup constructor argument and is returned by getListener.
     */
    private KeyGroup listener;
    private String cacheKey;
    private String sourceUrl;
    private Priority priority;
    private String fetchTag;
    private String extra;
    /**
     * CacheJob sets this to 2 after saving, before posting the state change.
     */
    private int retryCount;
    /**
     * The downloaded data that CacheJob saves; it is null from build until setCacheEntry fills it.
     */
    private SourceData2 cacheEntry;

    public PreloadRequest2(CacheKey request, String cacheKey, String sourceUrl, Priority priority, Map<String, String> headers,
                           CachePolicy cachePolicy, KeyGroup keyGroup, long expireTime, String fetchTag, int retryCount,
                           SourceData2 cacheEntry, String extra) {
        this.request = request;
        this.cacheKey = cacheKey;
        this.sourceUrl = sourceUrl;
        this.priority = priority;
        this.headers = headers;
        this.cachePolicy = cachePolicy;
        this.listener = keyGroup;
        this.expireTime = expireTime;
        this.fetchTag = fetchTag;
        this.retryCount = retryCount;
        this.cacheEntry = cacheEntry;
        this.extra = extra;
    }

    /**
     * Builder has a private constructor, so this is the only way to get one.
     */
    static Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 21673);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        return new Builder();
    }

    CacheKey getRequest() {
        return request;
    }

    Priority getPriority() {
        return priority;
    }

    String getCacheKey() {
        return cacheKey;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    KeyGroup getListener() {
        return listener;
    }

    long getExpireTime() {
        return expireTime;
    }

    String getFetchTag() {
        return fetchTag;
    }

    int getRetryCount() {
        return retryCount;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    SourceData2 getCacheEntry() {
        return cacheEntry;
    }

    void setCacheEntry(SourceData2 entry) {
        this.cacheEntry = entry;
    }

    public String getExtra() {
        return extra;
    }

    void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * No setters exist for source URL, headers, key group, retry count or cached entry, so build
     * passes their defaults of null or zero.
     */
    public final static class Builder {
        public static ChangeQuickRedirect quickRedirect;
        private CacheKey request;
        private String cacheKey;
        private String sourceUrl;
        private Priority priority;
        private Map<String, String> headers;
        private CachePolicy cachePolicy;
        private KeyGroup listener;
        private long expireTime;
        private String fetchTag;
        private String extra;
        private int retryCount;
        private SourceData2 cacheEntry;

        private Builder() { }

        public Builder setRequest(CacheKey request) {
            this.request = request;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCachePolicy(CachePolicy cachePolicy) {
            this.cachePolicy = cachePolicy;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder setFetchTag(String fetchTag) {
            this.fetchTag = fetchTag;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current fields, so one builder can
         * build several requests.
         */
        public PreloadRequest2 build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21672);
            if (proxy.isSupported) {
                return (PreloadRequest2) proxy.result;
            }
            return new PreloadRequest2(request, cacheKey, sourceUrl, priority, headers, cachePolicy, listener, expireTime, fetchTag, retryCount, cacheEntry, extra);
        }
    }
}
