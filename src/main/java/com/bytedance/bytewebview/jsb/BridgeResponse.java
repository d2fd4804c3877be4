/*
 * Outcome of one network call, built by NetworkRequestService through ResponseBuilder: a body and
 * status code on success, or a Throwable on failure. The constructor forces success to false
 * whenever an error is present, so a builder that sets both success and an error yields a failed
 * response.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.e.Response2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BridgeResponse extends Response2 {
  private Throwable error;

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public int getCode() {
    return code;
  }

  public Throwable getError() {
    return error;
  }

  public static class ResponseBuilder {
    public static ChangeQuickRedirect quickRedirect;

    public boolean success;
    public String body;
    /**
     * Copied into the inherited code field and left at 0 when never set, as in failure responses.
     */
    public int statusCode;
    public Throwable error;

    public ResponseBuilder setSuccess(boolean success) {
      this.success = success;
      return this;
    }

    public ResponseBuilder setBody(String body) {
      this.body = body;
      return this;
    }

    public ResponseBuilder setStatusCode(int statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    public ResponseBuilder setError(Throwable error) {
      this.error = error;
      return this;
    }

    public BridgeResponse build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(
              new Object[] {}, this, quickRedirect, false, 6078);
      if (proxyResult.isSupported) {
        return ((BridgeResponse) proxyResult.result);
      }

      return new BridgeResponse(this);
    }
  }

  private BridgeResponse(ResponseBuilder responseBuilder) {
    success = responseBuilder.success;
    error = responseBuilder.error;
    body = responseBuilder.body;
    code = responseBuilder.statusCode;
    if (error != null) {
      success = false;
    }
  }
}
