/*
 * Holds the settings for RPC calls: a base URL, header and query maps, connect, read and write
 * timeouts, and a gzip flag. Instances come from RpcConfigBuilder, whose build either makes a new
 * config or overwrites the configs passed to it in place. toBuilder goes the other way, copying a
 * config's maps into a fresh builder so edits there leave the original alone until build is called
 * with it. equals and hashCode cover the same seven fields, so equal configs hash alike.
 */
package com.bytedance.rpc;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class RpcConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String baseUrl;
    public Map<String, String> headers;
    public Map<String, String> queries;
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public boolean requestGzip;
    private int changedFlag;

    /**
     * Copies the builder's map references, not their contents, so the config and the builder share
     * one headers map and one queries map.
     */
    private RpcConfig(RpcConfigBuilder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.baseUrl = builder.baseUrl;
        this.headers = builder.headers;
        this.queries = builder.queries;
        this.requestGzip = builder.requestGzip;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isRequestGzip() {
        return requestGzip;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQueries() {
        return queries;
    }

    /**
     * 使用该方法可以让现有实例重现配置
     */
    public RpcConfigBuilder toBuilder(){
        // Returns the patched result when supported; otherwise a builder seeded from this config
        // that holds its own copies of both maps.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,24928);
        if (proxyResult.isSupported){
            return (RpcConfigBuilder) proxyResult.result;
        }
        return new RpcConfigBuilder(this);
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj},this,changeQuickRedirect,false,24929);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // super.equals is Object identity, so the same instance returns true at once; a null or
        // non-RpcConfig argument falls through and returns false.
        boolean result = super.equals(obj);
        if (!result) {
            if (obj instanceof RpcConfig) {
                RpcConfig other = (RpcConfig) obj;
                // The primitive fields are compared first, and any mismatch there returns false
                // without touching the URL or the maps.
                if (this.connectTimeout == other.connectTimeout &&
                        this.readTimeout == other.readTimeout &&
                        this.writeTimeout == other.writeTimeout &&
                        this.requestGzip == other.requestGzip) {
                    // TextUtils.equals and objectEquals both treat two nulls as equal, so configs
                    // with an unset base URL and unset maps compare equal when everything else
                    // matches.
                    return TextUtils.equals(this.baseUrl, other.baseUrl) &&
                            objectEquals(this.headers, other.headers) &&
                            objectEquals(this.queries, other.queries);
                } else {
                    return false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = baseUrl != null ? baseUrl.hashCode() : 0;
        result = 31 * result + (headers != null ? headers.hashCode() : 0);
        result = 31 * result + (queries != null ? queries.hashCode() : 0);
        // Each long is folded into an int by XOR with its upper 32 bits; for a timeout of 10000
        // the upper half is zero, so the term is just 10000.
        result = 31 * result + (int) (connectTimeout ^ (connectTimeout >>> 32));
        result = 31 * result + (int) (readTimeout ^ (readTimeout >>> 32));
        result = 31 * result + (int) (writeTimeout ^ (writeTimeout >>> 32));
        result = 31 * result + (requestGzip ? 1 : 0);
        return result;
    }

    /**
     * Null-safe equality: true when both arguments are the same reference or both null, false when
     * only one is null, otherwise the result of a.equals(b).
     */
    private boolean objectEquals(Object a, Object b) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{a,b},this,changeQuickRedirect,false,24931);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        if (a == b){
            return true;
        }
        return (a != null && b != null && a.equals(b));
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,24930);
        if (proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        return "RpcConfig{" +
                "mBaseUrl='" + baseUrl + '\'' +
                ", mHeaders=" + headers +
                ", mQueries=" + queries +
                ", mConnectTimeout=" + connectTimeout +
                ", mReadTimeout=" + readTimeout +
                ", mWriteTimeout=" + writeTimeout +
                ", mRequestGzip=" + requestGzip +
                ", mChangedFlag=" + changedFlag +
                '}';
    }

    /**
     * Mutable builder whose fields mirror RpcConfig; all of them are public, so callers can also
     * set them directly instead of through methods.
     */
    public static class RpcConfigBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String baseUrl;
        public Map<String, String> headers;
        public Map<String, String> queries;
        public long connectTimeout;
        public long readTimeout;
        public long writeTimeout;
        public boolean requestGzip;

        /**
         * Used by toBuilder; the new HashMaps detach the builder from the config's maps, and a
         * null headers or queries map in the config makes the HashMap constructor throw
         * NullPointerException.
         */
        private RpcConfigBuilder(RpcConfig config){
            this.connectTimeout     = config.connectTimeout;
            this.readTimeout        = config.readTimeout;
            this.writeTimeout       = config.writeTimeout;
            this.baseUrl            = config.baseUrl;
            this.requestGzip        = config.requestGzip;
            this.headers            = new HashMap<>(config.headers);
            this.queries            = new HashMap<>(config.queries);
        }

        /**
         * Starts with empty maps, zero timeouts, a null base URL and gzip off.
         */
        RpcConfigBuilder(){
            this.headers = new HashMap<>();
            this.queries = new HashMap<>();
        }

        public RpcConfigBuilder baseUrl(String url){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url},this,changeQuickRedirect,false,24925);
            if (proxyResult.isSupported){
                return (RpcConfigBuilder) proxyResult.result;
            }
            this.baseUrl = url;
            // Returns the builder itself so setter calls can be chained.
            return self();
        }

        /**
         * With no arguments or a null array, returns a new config built from this builder's
         * fields.
         */
        public RpcConfig build(RpcConfig... configs){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configs},this,changeQuickRedirect,false,24922);
            if (proxyResult.isSupported){
                return (RpcConfig) proxyResult.result;
            }
            reset();
            if (configs == null || configs.length == 0){
                return new RpcConfig(this);
            }
            // copy this builder's settings into every given config
            for (RpcConfig config : configs){
                config.connectTimeout   = this.connectTimeout;
                config.readTimeout      = this.readTimeout;
                config.writeTimeout     = this.writeTimeout;
                config.baseUrl          = this.baseUrl;
                // Maps are assigned by reference, so every given config ends up sharing the
                // builder's headers and queries maps, and later edits made through the builder
                // show up in all of them.
                config.headers          = this.headers;
                config.queries          = this.queries;
                config.requestGzip      = this.requestGzip;
            }
            // Only the first config is returned, already updated; a null element in the array
            // throws NullPointerException when the loop assigns its fields.
            return configs[0];
        }

        private void reset(){

        }

        private RpcConfigBuilder self(){
            return this;
        }
    }
}
