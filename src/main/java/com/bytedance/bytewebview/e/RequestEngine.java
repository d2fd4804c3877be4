/*
 * Runs requests through one process-wide engine that merges concurrent requests sharing a cache
 * key. fetch wraps the request and callback in a RequestWrapper, and request() chooses a path:
 * prefetches go straight to dispatch, while others first try the LRU cache, then join an in-flight
 * request for the same key, and only otherwise dispatch. dispatch records the key in
 * pendingRequests, calls the RequestService, and on response clears the key and hands the same
 * Response2 to the caller and to at most one queued follower. Every delivery stops the wrapper's
 * timer and reports the costs to MonitorReporter.
 */
package com.bytedance.bytewebview.e;

import android.os.SystemClock;
import android.util.LruCache;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.monitor.MonitorReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  发起请求的引擎
 * */
public class RequestEngine {

    /**
     * Millisecond stamps from SystemClock.uptimeMillis for one request; stages that a path skips
     * stay 0, so their cost reads 0 (a cache hit has no net cost, a prefetch has no cache cost).
     */
    private static class Timing2{
        public long startTime;
        public long endTime;
        public long cacheStart;
        public long cacheEnd;
        public long netStart;
        public long netEnd;

        void markStart() {
            startTime = SystemClock.uptimeMillis();
        }
        void markCacheStart() {
            cacheStart = SystemClock.uptimeMillis();
        }
        void markCacheEnd() {
            cacheEnd = SystemClock.uptimeMillis();
        }
        void markNetStart() {
            netStart = SystemClock.uptimeMillis();
        }
        void markNetEnd() {
            netEnd = SystemClock.uptimeMillis();
        }

        void markEnd() {
            endTime = SystemClock.uptimeMillis();
        }

        /**
         * Example: startTime 99, cacheStart 100, cacheEnd 102, net unset, endTime 103 gives "cache
         * cost=2,net cost=0,total=4".
         */
        String summary() {
            return "cache cost=" + (cacheEnd - cacheStart) + ",net cost=" + (netEnd - netStart) + ",total=" + (endTime - startTime);
        }
    }

    /**
     * Ties one request to its listener, service and timer; the key is computed once here and used
     * for both cache and pending lookups, so cacheKey must return equal strings for requests that
     * may share a response.
     */
    static class RequestWrapper <T extends Request2> {
        public final T request;
        private final DispatchListener listener;
        public RequestService service;
        public final Timing2 timing;
        private final String key;

        public T getRequest() {
            return request;
        }

        public void setService(RequestService service) {
            this.service = service;
        }

        public boolean isPrefetch() {
            return request.isPrefetch();
        }

        public RequestWrapper(T request, DispatchListener listener) {
            this.request = request;
            this.listener = listener;
            //每个请求单独起一个计时器
            this.timing = new Timing2();
            // Starting at construction means total covers the cache lookup, any wait behind an
            // in-flight request, and the network call.
            timing.markStart();
            key = computeKey();
        }

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return request.getUrl();
        }
        /**
         * The timer stops before the listener runs, so total excludes callback time; the report
         * counts a cache hit when the entry is flagged prefetch, which is set for cache hits and
         * for followers of a prefetch.
         */
        void deliverSuccess(Entry entry){
            timing.markEnd();
            Logger2.info(TAG, " RequestWrapper onSuccess,response  is prefetch?:" + entry.isPrefetch() + ",request key:" + computeKey() + ",costInfo:" + timing.summary());
            listener.onSuccess(this, entry);
            RequestEngine.reportFetch(0, entry.isPrefetch(), getCacheCost(), getNetCost(), getTotalCost(), getUrl());
        }

        void deliverFailure(Entry entry){
            timing.markEnd();
            Logger2.info(TAG, "RequestWrapper onFail,response  is prefetch?:" + entry.isPrefetch()
                    + " request key:" + computeKey() + ",costInfo:" + timing.summary());
            listener.onFailure(this, entry);
            // Failures always report cache=0 and use the response's code as the error code.
            RequestEngine.reportFetch(entry.response.getCode(), false, getCacheCost(), getNetCost(), getTotalCost(), getUrl());

        }

        private long getCacheCost() {
            return timing.cacheEnd - timing.cacheStart;
        }

        private long getNetCost() {
            return timing.netEnd - timing.netStart;
        }

        private long getTotalCost() {
            return timing.endTime - timing.startTime;
        }

        private String computeKey (){
            return request.cacheKey();
        }
    }

    /**
     * Per-key record of the dispatched request (current) and a single follower (queued) that will
     * share its response; any further request for the key finds the slot taken and is dispatched
     * on its own.
     */
    static class PendingRequest {
        RequestWrapper current;
        RequestWrapper queued;
    }

    /**
     * Wraps a response with a prefetch flag that becomes the callback's fromCache; the flag
     * defaults to false, so a dispatched request's own answer is reported as not from cache.
     */
    static class Entry <R extends Response2 > {

        public final R response;
        // 是否来源预请求
        private boolean prefetch;
        public long cachedAt;
        private Entry(R response) {
            this.response = response;
        }

        String getBody() {
            return response.getBody();
        }

        public void setPrefetch(boolean prefetch) {
            this.prefetch = prefetch;
        }


        public boolean isPrefetch() {
            return prefetch;
        }

        public R getResponse () {
            return response;
        }
    }

    public interface DispatchListener <T extends Request2, R extends Response2>{
        void onSuccess(RequestWrapper<T> request,  Entry<R> entry);
        void onFailure(RequestWrapper<T> request, Entry<R> entry);
    }
    private static final String TAG = "RequestEngine";
    /**
     * Capacity 1024*1024 is counted in the units sizeOf returns, here characters of key plus body.
     */
    private final LruCache<String, Entry> cache = new LruCache<String, Entry>(1024 * 1024) {
        @Override
        protected int sizeOf(String key, Entry entry) {
            int size = 0;
            if(key != null) {
                size = key.length();
            }
            if(entry != null) {
                String body = entry.getBody();
                if(body != null) {
                    size+= body.length();
                }
            }
            // Example: a 20-char key and a 1000-char body weigh 1020; a zero total falls back to
            // LruCache's default weight of 1 per entry.
            if(size > 0) {
                return size;
            }
            return super.sizeOf(key, entry);
        }
    };

    // 缓存10s有效期
    private static final long CACHE_DROP_MS = 1000 * 10;

    /**
     * An entry lives from the dispatch that created it until that request's response arrives or
     * execute throws a RuntimeException.
     */
    public final Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<String, PendingRequest>();

    static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which is on the first getInstance
         * call.
         */
        static RequestEngine instance = new RequestEngine();
    }

    public static RequestEngine getInstance() {
        return SingletonHolder.instance;
    }

    private RequestEngine() {
    }

    /**
     * @param request 请求获含的参数
     * @param requestService 请求服务
     * @param callback 请求返回的回调
     */
    public <T extends Request2, R extends Response2> void fetch(T request, RequestService<T, R> requestService, final RequestCallback<T,R> callback){
        if(requestService == null) {
            throw new IllegalArgumentException("requestService is null");
        }
        if(callback == null) {
            throw new IllegalArgumentException("callBack is null");
        }
        if(request == null) {
            throw new IllegalArgumentException("request is null");
        }
        // Adapts wrapper-level callbacks back to the caller's types, passing the entry's prefetch
        // flag as fromCache.
        DispatchListener listener = new DispatchListener<T,R>() {
            @Override
            public void onSuccess(RequestWrapper<T> request, Entry<R> entry) {
                callback.onSuccess(request.getRequest(), entry.getResponse(), entry.isPrefetch());
            }

            @Override
            public void onFailure(RequestWrapper<T> request,  Entry<R> entry) {
                callback.onFailure(request.getRequest(), entry.getResponse());
            }
        };
        // Key and timer are fixed here, so the request's url and cacheKey must be ready before
        // fetch is called.
        final RequestWrapper rw = new RequestWrapper(request, listener);
        rw.setService(requestService);
        request(rw);
    }


    private void dispatch(final RequestWrapper wrapper){
        final String key = wrapper.getKey();
        // Only the first dispatch for a key becomes current; a later dispatch for the same key (a
        // prefetch, or a request that found the follower slot full) leaves the record alone, and
        // its response will not clear it.
        if(pendingRequests.get(key) == null) {
            PendingRequest pending = new PendingRequest();
            pending.current = wrapper;
            pendingRequests.put(key, pending);
        }
        wrapper.timing.markNetStart();
        try {
            wrapper.service.execute(wrapper.request, new RequestService.ResponseListener(){
                public void onResponse(Response2 response) {
                    wrapper.timing.markNetEnd();
                    RequestWrapper queued = null;
                    PendingRequest pending = pendingRequests.get(key);
                    // The identity check stops a non-current dispatch from removing the record or
                    // taking the follower that belongs to the current request.
                    if(pending != null && pending.current == wrapper) {
                        pendingRequests.remove(key);
                        queued = pending.queued;
                    }
                    if(response.isSuccess()) {
                        Entry entry = new Entry(response);
                        wrapper.deliverSuccess(entry);
                        if(queued != null) {
                            // The follower gets its own Entry around the same response, marked
                            // prefetch when the leader was a prefetch, so a page request that
                            // joined a prefetch sees fromCache true.
                            Entry queuedEntry = new Entry(response);
                            queuedEntry.setPrefetch(wrapper.isPrefetch());
                            queued.deliverSuccess(queuedEntry);
                        }
                    } else {
                        Entry entry = new Entry(response);
                        wrapper.deliverFailure(entry);
                        if(queued != null) {
                            // The follower shares the leader's failure.
                            queued.deliverFailure(new Entry(response));
                        }
                    }
                }
            });
        } catch (RuntimeException e) {
            // No response will come, so the key must not stay pending for later requests.
            PendingRequest pending = pendingRequests.get(key);
            if(pending != null && pending.current == wrapper) {
                pendingRequests.remove(key);
            }
            throw e;
        }
    }

    /**
     * Returns true only when an in-flight current request exists and its single follower slot is
     * free; false sends the caller on to dispatch.
     */
    private boolean enqueueIfPending(RequestWrapper requestWrapper) {
        String key = requestWrapper.getKey();
        PendingRequest pendingRequest = pendingRequests.get(key);
        if(pendingRequest == null) {
            return false;
        }
        if(pendingRequest.current == null) {
            return false;
        }
        if(pendingRequest.queued != null) {
            return false;
        }

        pendingRequest.queued = requestWrapper;
        return true;
    }

    /**
     * Removing on lookup means each cached response is served at most once; an entry whose
     * cachedAt is more than CACHE_DROP_MS old counts as a miss, e.g. 10,000 ms old passes and
     * 10,001 ms old is dropped.
     */
    private Entry takeCache(RequestEngine.RequestWrapper requestWrapper) {
        Entry entry = cache.remove(requestWrapper.getKey());
        if(entry == null) {
            return null;
        }
        if((System.currentTimeMillis() - entry.cachedAt) > CACHE_DROP_MS) {
            return null;
        }
        return entry;
    }

    private void request(RequestWrapper requestWrapper) {
        // 如果是预请求直接发起
        if(requestWrapper.isPrefetch()) {
            // Prefetches skip both the cache and merging, so they never take a follower slot, but
            // they become current when no record exists and later requests can queue behind them.
            dispatch(requestWrapper);
            return;
        }

        requestWrapper.timing.markCacheStart();
        Entry entry = takeCache(requestWrapper);
        requestWrapper.timing.markCacheEnd();
        if(entry != null) {
            Logger2.info(TAG, "fetch get cache success ,request key =" + requestWrapper.getKey());
            // Flagging the hit as prefetch makes the callback see fromCache true and the report
            // count it as cached.
            entry.setPrefetch(true);
            requestWrapper.deliverSuccess(entry);
            return;
        }

        if(enqueueIfPending(requestWrapper)) {
            Logger2.info(TAG, " fetch isRequesting ,request key =" + requestWrapper.getKey());
            return;
        }
        Logger2.info(TAG, "fetch real request key =" + requestWrapper.getKey());
        dispatch(requestWrapper);
    }

    /**
     * Sends one bw_event_fetch_jsb event with the error code and cache flag as status, the three
     * costs in milliseconds as duration, and the URL as extra; a JSONException is only printed.
     */
    private static void reportFetch(int errorCode, boolean cache, long cacheTime, long netTime, long totalTime, String baseUrl){
        JSONObject statusInfo = new JSONObject();
        JSONObject duration = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            statusInfo.put("errorCode", errorCode);
            statusInfo.put("cache", cache ? 1 : 0);
            duration.put("cacheTime", cacheTime);
            duration.put("netTime", netTime);
            duration.put("total", totalTime);
            extra.put("baseUrl", baseUrl);
            MonitorReporter.monitorEvent("bw_event_fetch_jsb", statusInfo, duration, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
