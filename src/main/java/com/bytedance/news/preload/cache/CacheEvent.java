package com.bytedance.news.preload.cache;

/**
 * One finished preload fetch, as handed to the PreloadRegistry listeners: the network type it ran
 * on, the bytes fetched, and the fetch_url / fetch_tag headers of the request.
 */
public class CacheEvent {
    public final int networkType;
    public final long fetchSize;
    public final String fetchUrl;
    public final String fetchTag;

    public CacheEvent(int networkType, long fetchSize, String fetchUrl, String fetchTag) {
        this.networkType = networkType;
        this.fetchSize = fetchSize;
        this.fetchUrl = fetchUrl;
        this.fetchTag = fetchTag;
    }
}
