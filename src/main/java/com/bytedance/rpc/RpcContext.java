/*
 * Holds the shared registry for requests: the application, the config, ordered lists of
 * interceptors, transport handlers, transport filters and filters, and per-url header and query
 * values. Raw data waiting in pendingData is turned into header and query maps the first time
 * loadCached asks for its url, under a lock on pendingData, and the converted maps are reused by
 * later calls.
 */
package com.bytedance.rpc;

import android.app.Application;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.interceptor.Filter;
import com.bytedance.rpc.interceptor.Interceptor;
import com.bytedance.rpc.serialize.CharsetUtils;
import com.bytedance.rpc.transport.TransportFilter;
import com.bytedance.rpc.transport.TransportHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RpcContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Application application;
    private final List<Interceptor> interceptors = new ArrayList<>(4);
    private final List<TransportHandler> handlers = new ArrayList<>(2);
    private final List<TransportFilter> transportFilters = new ArrayList<>(2);
    private final List<Filter> filters = new ArrayList<>(2);
    private RpcConfig config;

    /**
     * Unconverted per-url data; an entry is removed once converted, and this map also serves as
     * the lock guarding both caches.
     */
    private final Map<String, Object> pendingData = new HashMap<>(4);
    private final Map<String, Map<String, String>> headerCache = new HashMap<>(2);
    private final Map<String, Map<String, String>> queryCache = new HashMap<>(2);

    RpcContext(Application application, RpcConfig config) {
        this.application = application;
        this.config = config;
    }

    public void addFilter(Filter filter) {
        if (PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 24935).isSupported) {
            return;
        }
        if (filter == null) {
            return;
        }
        // Null is ignored and a filter already present by equals is not added again, so
        // registration order is kept without duplicates.
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public RpcConfig getConfig() {
        return config;
    }

    /**
     * Returns the live list, not a copy; RpcRequestHelper copies it into a new array on each call.
     */
    List<Interceptor> getInterceptors() {
        return interceptors;
    }

    List<TransportHandler> getHandlers() {
        return handlers;
    }

    List<TransportFilter> getTransportFilters() {
        return transportFilters;
    }

    // Pending data for the url is converted into header and query maps on first use.
    boolean loadCached(String url, Map<String, String> headers, Map<String, String> queries) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, headers, queries}, this, changeQuickRedirect, false, 24933);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (pendingData) {
            Map<String, String> headerCached = headerCache.get(url);
            Map<String, String> queryCached = queryCache.get(url);
            // Conversion is attempted when either cache is missing; because pendingData.remove
            // takes the entry out, pending data for a url is converted at most once.
            if (headerCached == null || queryCached == null) {
                Object data = pendingData.remove(url);
                if (data != null) {
                    cacheData(url, data);
                    headerCached = headerCache.get(url);
                    queryCached = queryCache.get(url);
                }
            }
            // Returns false when the url has neither cached maps nor pending data, leaving the
            // caller's maps unchanged; otherwise cached values overwrite caller entries with the
            // same key.
            if (headerCached != null && queryCached != null) {
                headers.putAll(headerCached);
                queries.putAll(queryCached);
                return true;
            }
        }
        return false;
    }

    /**
     * Always builds fresh maps and replaces both entries for the url; it touches the caches
     * without a lock of its own, so it relies on being called inside loadCached's synchronized
     * block.
     */
    private void cacheData(String url, Object data) {
        if (PatchProxy.proxy(new Object[]{url, data}, this, changeQuickRedirect, false, 24942).isSupported) {
            return;
        }
        HashMap<String, String> headersCache = new HashMap<String, String>(8);
        HashMap<String, String> queriesCache = new HashMap<String, String>(8);
        CharsetUtils.extractParams(data, headersCache, queriesCache, null);
        headerCache.put(url, headersCache);
        queryCache.put(url, queriesCache);
    }

}
