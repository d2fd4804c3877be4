/*
 * Base for requests handled by RequestEngine: subclasses set url and supply cacheKey, which the
 * engine uses to merge requests and look up cached responses.
 */
package com.bytedance.bytewebview.e;

public abstract  class Request2 {
    protected String url;
    // 是否为预请求，预请求会直接发起网络请求
    protected boolean prefetch;

    public String getUrl() {
        return url;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    public boolean isPrefetch() {
        return prefetch;
    }

    public abstract  String  cacheKey();
}
