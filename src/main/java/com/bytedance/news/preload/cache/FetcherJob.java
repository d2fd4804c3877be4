/*
 * Runs one download for a preload request on the executor. It either takes the next request from
 * the shared QueueManager queue, or it first checks whether the given request is already cached
 * and completes early if so. It then builds an OkHttp request and hands it to the Fetcher. A
 * non-null result is attached to the request with state code 3 and sent back to the dispatcher,
 * which schedules the cache write. A null result or an exception is reported as a failure.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.news.preload.cache.utils.TraceUtil;
import com.ss.alog.middleware.ALogService;

import java.io.Closeable;

public class FetcherJob extends PreloadTask {
    Fetcher fetcher;
    private CacheStore cacheStore;
    /**
     * When true, run replaces the constructor's request with whatever QueueManager dequeues and
     * skips the cache check; an empty queue ends the job without any report.
     */
    private boolean fromQueue;

    FetcherJob(PreloadRequest2 request, Fetcher fetcher, PreloadDispatcher listener,
               CacheStore cacheStore, boolean fromQueue) {
        super(request, listener);
        this.request = request;
        this.fetcher = fetcher;
        this.listener = listener;
        this.cacheStore = cacheStore;
        this.fromQueue = fromQueue;
    }

    @Override
    public void run() {
        if (fromQueue) {
            request = QueueManager.getInstance().dequeue();
            if (request == null) {
                return;
            }
        } else {
            // 可以缓存，并且已经缓存了，直接终止
            if (CacheUtil.passesFilter(request, cacheStore)) {
                // Completing here bypasses the dispatcher's worker thread: onComplete removes the
                // job from the dispatcher's map and posts the success notice to the main thread
                // directly from this executor thread.
                if (CacheUtil.isAlreadyCached(cacheStore, request)) {
                    listener.onComplete(request);
                    return;
                }
            }
        }


        // Opened only after the early returns, so every path that begins this trace section
        // reaches endSection; fetchAndSave catches its own exceptions.
        TraceUtil.beginSection("FetcherJob");

        if (PreloadCacheManager.debug) {
            ALogService.iSafely("FetcherJob", "开始下载=" + request.getCacheKey());
        }

        if (PreloadCacheManager.debug) {
            ALogService.iSafely("FetcherJob", "user-agent = " + request.getExtra());
        }

        okhttp3.Request.Builder requestBuilder = createRequest();
        // execute request
        fetchAndSave(requestBuilder);

        if (PreloadCacheManager.debug) {
            ALogService.iSafely("FetcherJob", "下载完成=" + request.getCacheKey());
        }
        TraceUtil.endSection();
    }

    private okhttp3.Request.Builder createRequest() {
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder()
                .url(request.getCacheKey());

        requestBuilder.tag((Object) request.getFetchTag());
        if (request.getHeaders() != null) {
            // headers() replaces every header already on the builder, so the User-Agent is set
            // afterwards to override any User-Agent in the map.
            requestBuilder.headers(PreloadUtil.mapToHeaders(request.getHeaders()));
        }
        // noCache stops OkHttp from answering with an unvalidated response from its own HTTP
        // cache.
        requestBuilder.cacheControl(new okhttp3.CacheControl.Builder().noCache().build());


        // 自定义 UA
        requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", request.getExtra());
        return requestBuilder;
    }

    private void fetchAndSave(okhttp3.Request.Builder requestBuilder) {
        SourceData2 entry = null;
        try {
            entry = fetcher.fetch(requestBuilder.build());
            if (entry != null) {
                entry.setUserAgent(request.getExtra());
                // set data
                request.setCacheEntry(entry);
                // Here 3 is a state code, not a retry count: the dispatcher's handleState reads it
                // and starts a CacheJob to write the entry.
                request.setRetryCount(3);
                listener.postStateChange(request);

            } else {
                ALogService.iSafely("FetcherJob", "下载失败=" + request.getCacheKey()
                        + "==数据返回为null");
                listener.postFailure(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (PreloadCacheManager.debug) {
                ALogService.iSafely("FetcherJob", "下载失败=" + request.getCacheKey() + ","
                        + e.getMessage());
            }
            // The entry is closed only on this exception path; on success its stream stays open,
            // attached to the request.
            PreloadUtil.closeQuietly((Closeable) entry);
            listener.postFailure(request);
        }
    }
}
