/*
 * Request for the fetch bridge, built from a RequestBuilder's values. Its constructor copies the
 * builder's fields and gets a base URL and path from UrlParser. NetworkRequestService uses the
 * base URL to create its service and the path to address the call. cacheKey delegates to a
 * per-instance RequestKeyBuilder that derives a string key from the same fields. The builder never
 * sets the prefetch flag, so it is set on the built request, as FetchBridgeModule does.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.e.Request2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BridgeRequest extends Request2 {
  public static ChangeQuickRedirect quickRedirect;

  private final RequestKeyBuilder keyBuilder = new RequestKeyBuilder();

  private boolean needCommonParams;
  private String method;
  private String headers;
  private String data;
  private String params;
  /**
   * Copied as given. Only values above zero make NetworkRequestService set connect, read and write
   * timeouts, so 0 (the builder default) or -1 (the bridge default) means none.
   */
  private long timeout;

  private String baseUrl;
  private String path;

  public long getTimeout() {
    return timeout;
  }

  @Override
  public String cacheKey() {
    // If the patch proxy reports the call as supported, its result replaces the body; the same
    // guard opens most methods here.
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] {}, this, quickRedirect, false, 6067);
    if (proxyResult.isSupported) {
      return ((String) proxyResult.result);
    }

    // A new key is built on every call, and for prefetch requests it includes the current time, so
    // repeated calls can return different keys.
    return keyBuilder.buildKey(this);
  }

  public boolean isNeedCommonParams() {
    return needCommonParams;
  }

  /**
   * Public mutable fields, and each setter returns the builder for chaining. Fields never set keep
   * Java defaults: false, null and 0.
   */
  public static class RequestBuilder {
    public static ChangeQuickRedirect quickRedirect;

    public boolean needCommonParams;
    public String method;
    public String data;
    public String headers;
    public String params;
    public String url;
    public long timeout;

    public RequestBuilder setNeedCommonParams(boolean needCommonParams) {
      this.needCommonParams = needCommonParams;
      return this;
    }

    public RequestBuilder setMethod(String method) {
      this.method = method;
      return this;
    }

    public RequestBuilder setData(String data) {
      this.data = data;
      return this;
    }

    public RequestBuilder setHeaders(String headers) {
      this.headers = headers;
      return this;
    }

    public RequestBuilder setParams(String params) {
      this.params = params;
      return this;
    }

    public RequestBuilder setTimeout(long timeout) {
      this.timeout = timeout;
      return this;
    }

    public RequestBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    /**
     * Each call creates a new request from the builder's current values, so one builder can
     * produce several requests.
     */
    public BridgeRequest build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(
              new Object[] {}, this, quickRedirect, false, 6066);
      if (proxyResult.isSupported) {
        return ((BridgeRequest) proxyResult.result);
      }

      return new BridgeRequest(this);
    }
  }

  public String getData() {
    return data;
  }

  public String getHeaders() {
    return headers;
  }

  public String getMethod() {
    return method;
  }

  @Override
  public boolean isPrefetch() {
    return prefetch;
  }

  public String getParams() {
    return params;
  }

  @Override
  public String getUrl() {
    return url;
  }

  /**
   * url goes into the inherited field before parsing, so UrlParser and getUrl see the same value.
   */
  private BridgeRequest(RequestBuilder requestBuilder) {
    needCommonParams = requestBuilder.needCommonParams;
    url = requestBuilder.url;
    method = requestBuilder.method;
    headers = requestBuilder.headers;
    data = requestBuilder.data;
    params = requestBuilder.params;
    timeout = requestBuilder.timeout;

    // parse url
    UrlParser urlParser = new UrlParser(url).parseUrl();

    // baseUrl becomes the root passed to RetrofitUtils.createSsService, and path becomes the
    // relative @Url of each call.
    baseUrl = urlParser.getBaseUrl();
    path = urlParser.getPath();
  }

  String getBaseUrl() {
    return baseUrl;
  }

  String getPath() {
    return path;
  }

}
