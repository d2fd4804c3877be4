/*
 * Carries a preload request: PreloadRequest2 holds the shared fields, and this subclass adds a
 * path, listener, query plan and request params. Builder's constructor is private, so builders
 * come through newBuilder2. Its public fields are set directly, or through setKey for the key, and
 * build copies them into a new PreloadRequest typed as PreloadRequest2.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.key.CacheKey;
import com.bytedance.news.preload.cache.key.CachePolicy;
import com.bytedance.news.preload.cache.api.PreloadListener;
import com.bytedance.news.preload.cache.api.RequestParams;

import java.util.Map;

public class PreloadRequest extends PreloadRequest2{
    private String url;
    private PreloadListener listener2;
    private QueryPlan reader;
    private RequestParams params;
    public static ChangeQuickRedirect changeQuickRedirect;

    private PreloadRequest(Builder builder) {
        // Builder.url goes to the superclass, while this class's url field takes Builder.path, so
        // getUrl returns the path; the seventh superclass argument is always null.
        super(builder.key, builder.url, builder.tag, builder.priority, builder.headers, builder.policy, null, builder.maxAge, builder.name, builder.retryCount, builder.result, builder.label);
        this.url = builder.path;
        this.listener2 = builder.listener;
        this.reader = builder.reader;
        this.params = builder.params;
    }

    static Builder newBuilder2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21830);
        return proxy.isSupported ? (Builder)proxy.result : new Builder();
    }

    String getUrl() {
        return url;
    }
    PreloadListener getListener2() {
        return this.listener2;
    }

    QueryPlan getReader() {
        return this.reader;
    }
    RequestParams getParams() {
        return this.params;
    }

    public static final class Builder {
        public CacheKey key;
        public String url;
        public PreloadListener listener;
        public SourceData2 result;
        public String tag;
        public long maxAge;
        public String name;
        public Map<String, String> headers;
        public int retryCount;
        public CachePolicy policy;
        public QueryPlan reader;
        public RequestParams params;
        public String label;
        public Priority priority;
        public String path;
        public static ChangeQuickRedirect changeQuickRedirect;

        private Builder() {
        }

        /**
         * Fields never set stay null or zero; the manager's cleanup request sets only the key, so
         * its url, priority, headers and retry count are all unset.
         */
        public Builder setKey(CacheKey key) {
            this.key = key;
            return this;
        }

        public PreloadRequest2 build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21829);
            return proxy.isSupported ? (PreloadRequest2) proxy.result : new PreloadRequest(this);
        }

    }

}
