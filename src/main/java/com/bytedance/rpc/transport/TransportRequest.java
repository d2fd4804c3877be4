/*
 * Carries the settings for one outgoing transport call. A builder collects domain, path, retry
 * count, cache and gzip flags, timeouts and serializer data. build() first fills placeholders in
 * the domain from the serializer data's queries, then resolves the path against it to form the
 * URL. Domain and path are not kept on the request; only the resolved url is. All other builder
 * settings are copied over, and the fields stay public and writable afterwards.
 */
package com.bytedance.rpc.transport;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.RequestBuilder.SerializerData;
import com.bytedance.rpc.internal.RpcUtils;

public class TransportRequest {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Final URL produced by build(), already combined from the path and the filled domain.
     */
    public String url;
    public int maxRetries;
    public boolean useCache;
    public boolean useGzip;
    /**
     * Timeouts are copied as given; a builder whose setter was never called passes 0.
     */
    public long writeTimeout;
    public long connectTimeout;
    public long readTimeout;
    /**
     * Serializer data for the call. The builder starts with a default value, and setConverter
     * ignores null.
     */
    public SerializerData converter;

    /**
     * Package-private, so requests are made through RequestBuilder.build, which supplies the
     * resolved url.
     */
    TransportRequest(RequestBuilder builder, String url) {
        this.url = url;
        this.maxRetries = builder.maxRetries;
        this.useCache = builder.useCache;
        this.useGzip = builder.useGzip;
        this.writeTimeout = builder.writeTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.converter = builder.converter;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public String getUrl() {
        return this.url;
    }

    public SerializerData getConverter() {
        return this.converter;
    }

    public boolean isUseCache() {
        return this.useCache;
    }

    public boolean isUseGzip() {
        return this.useGzip;
    }

    public long getWriteTimeout() {
        return this.writeTimeout;
    }

    public long getConnectTimeout() {
        return this.connectTimeout;
    }

    public long getReadTimeout() {
        return this.readTimeout;
    }

    /**
     * The retry count is fixed here; the builder has no setter for it, only the public field.
     */
    public static RequestBuilder newBuilder(int maxRetries) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(maxRetries)}, (Object)null, quickRedirect, true, 25284);
        if (proxyResult.isSupported) {
            return (RequestBuilder)proxyResult.result;
        }

        return new RequestBuilder(maxRetries);
    }

    /**
     * Mutable fluent builder. Each setter returns the same instance so calls chain. build() can
     * run more than once, each time making a new request from the current values.
     */
    public static class RequestBuilder {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * domain and path are used only to compute the url in build() and are not copied into the
         * request.
         */
        private String domain;
        private String path;
        public int maxRetries;
        public boolean useCache;
        public boolean useGzip;
        public long writeTimeout;
        public long connectTimeout;
        public long readTimeout;
        public SerializerData converter;

        private RequestBuilder(int maxRetries) {
            this.maxRetries = maxRetries;
            // Starts with serializer data from a fresh com.bytedance.rpc.RequestBuilder, so
            // build() can read queries even if setConverter is never called.
            this.converter = (new com.bytedance.rpc.RequestBuilder()).build();
        }

        /**
         * A null argument keeps the current value, so the converter cannot be cleared. Unlike the
         * other setters, this one has no proxy check.
         */
        public RequestBuilder setConverter(SerializerData converter) {
            if (converter != null) {
                this.converter = converter;
            }

            return this;
        }

        public RequestBuilder setUseCache(boolean useCache) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(useCache ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 25278);
            if (proxyResult.isSupported) {
                return (TransportRequest.RequestBuilder) proxyResult.result;
            }

            this.useCache = useCache;
            return this.self();
        }

        public RequestBuilder setUseGzip(boolean useGzip) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(useGzip ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 25279);
            if (proxyResult.isSupported) {
                return (TransportRequest.RequestBuilder) proxyResult.result;
            }

            this.useGzip = useGzip;
            return this.self();
        }

        public RequestBuilder setPath(String path) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, quickRedirect, false, 25282);
            if (proxyResult.isSupported) {
                return (TransportRequest.RequestBuilder) proxyResult.result;
            }

            this.path = path;
            return this.self();
        }

        public RequestBuilder setDomain(String domain) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{domain}, this, quickRedirect, false, 25274);
            if (proxyResult.isSupported) {
                return (TransportRequest.RequestBuilder) proxyResult.result;
            }

            this.domain = domain;
            return this.self();
        }

        public RequestBuilder setWriteTimeout(long writeTimeout) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(writeTimeout)}, this, quickRedirect, false, 25280);
            if (proxyResult.isSupported) {
                return (TransportRequest.RequestBuilder)proxyResult.result;
            }

            this.writeTimeout = writeTimeout;
            return this.self();
        }

        public RequestBuilder setConnectTimeout(long connectTimeout) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(connectTimeout)}, this, quickRedirect, false, 25281);
            if (proxyResult.isSupported) {
                return (TransportRequest.RequestBuilder)proxyResult.result;
            }

            this.connectTimeout = connectTimeout;
            return this.self();
        }

        public RequestBuilder setReadTimeout(long readTimeout) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(readTimeout)}, this, quickRedirect, false, 25275);
            if (proxyResult.isSupported) {
                return (TransportRequest.RequestBuilder)proxyResult.result;
            }

            this.readTimeout = readTimeout;
            return this.self();
        }

        public TransportRequest build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 25277);
            if (proxyResult.isSupported) {
                return (TransportRequest)proxyResult.result;
            }

            // The domain is treated as a template whose placeholders are filled from the
            // converter's queries.
            String fillDomain = RpcUtils.fillPlaceholders(this.domain, this.converter.getQueries(), true);
            // Filling comes first so that resolveUrl receives a concrete base rather than a
            // template.
            String url = RpcUtils.resolveUrl(this.path, fillDomain);
            return new TransportRequest(this, url);
        }

        /**
         * Returns this for chaining; every proxied setter ends with it.
         */
        private RequestBuilder self() {
            return this;
        }
    }
}
