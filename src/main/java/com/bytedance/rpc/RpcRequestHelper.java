/*
 * Gathers what a request needs from an RpcContext: config headers and queries plus any cached
 * per-url values, and arrays of interceptors, transport handlers and transport filters. Each
 * getter copies the registry's list into a new array sized to it, so callers get a snapshot that
 * later registrations do not change.
 */
package com.bytedance.rpc;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.interceptor.Interceptor;
import com.bytedance.rpc.transport.TransportFilter;
import com.bytedance.rpc.transport.TransportHandler;

import java.util.List;
import java.util.Map;

public class RpcRequestHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RpcContext registry;
    private RequestBuilder2 transport;
    private List<Interceptor> extraInterceptors;

    boolean fillRequest(String url, Map<String, String> headers, Map<String, String> queries) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, headers, queries}, this, changeQuickRedirect, false, 24992);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RpcConfig config = getConfig();
        // Config values go in first and cached per-url values after, so for a shared key the
        // cached value wins.
        headers.putAll(config.getHeaders());
        queries.putAll(config.getQueries());
        // A null url skips the cache and counts as success; otherwise the result is whether the
        // context had cached or pending data for that url.
        return url == null || registry.loadCached(url, headers, queries);
    }

    RpcConfig getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24995);
        if (result.isSupported) {
            return (RpcConfig) result.result;
        }
        return registry.getConfig();
    }

    RequestBuilder2 getTransport() {
        return transport;
    }

    Interceptor[] getInterceptors() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24999);
        if (result.isSupported) {
            return (Interceptor[]) result.result;
        }

        List<Interceptor> inputs = this.registry.getInterceptors();
        List<Interceptor> extras = extraInterceptors;
        int inputSize = (inputs == null) ? 0 : inputs.size();
        int extraSize = (extras == null) ? 0 : extras.size();
        // Registry interceptors come first, then the extra ones. Example: 2 registered and 1 extra
        // give an array of length 3 with the extra at index 2.
        Interceptor[] outputs = new Interceptor[inputSize + extraSize];

        if (inputSize > 0) {
            inputs.toArray(outputs);
        }
        if (extraSize > 0) {
            // With no registry entries the extras start at index 0, so toArray can fill the array
            // directly; otherwise they are copied one by one after the registry's part.
            if (inputSize == 0) {
                extras.toArray(outputs);
            } else {
                for (int i = 0; i < extraSize; i++) {
                    outputs[inputSize + i] = extras.get(i);
                }
            }
        }
        return outputs;
    }

    TransportHandler[] getHandlers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24996);
        if (result.isSupported) {
            return (TransportHandler[]) result.result;
        }

        List<TransportHandler> inputs = this.registry.getHandlers();
        int inputSize = (inputs == null) ? 0 : inputs.size();
        // A null list yields an empty array rather than null.
        TransportHandler[] outputs = new TransportHandler[inputSize];

        if (inputSize > 0) {
            inputs.toArray(outputs);
        }
        return outputs;
    }

    TransportFilter[] getTransportFilters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24990);
        if (result.isSupported) {
            return (TransportFilter[]) result.result;
        }

        List<TransportFilter> events = this.registry.getTransportFilters();
        int size = events == null ? 0 : events.size();
        TransportFilter[] transportFilters = new TransportFilter[size];
        if (size > 0) {
            events.toArray(transportFilters);
        }
        return transportFilters;
    }

}
