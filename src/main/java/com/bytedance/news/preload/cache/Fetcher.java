package com.bytedance.news.preload.cache;

/**
 * A network fetcher for downloading data.
 */
public interface Fetcher {
    /**
     * Get the body of a request.
     *
     * @param request the request
     * @return the resp for this request
     */
    SourceData2 fetch(okhttp3.Request request);
}
