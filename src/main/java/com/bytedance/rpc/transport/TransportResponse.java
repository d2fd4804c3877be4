/*
 * Holds a received transport response: status code, reason, headers and body. It is built through
 * ResponseBuilder from a status code plus optional parts. Content type and length are read from
 * the body on demand. When there is no body they come back as an empty string and zero.
 * isSuccessful treats any 2xx status as success.
 */
package com.bytedance.rpc.transport;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.IOException;
import java.util.Map;

public class TransportResponse {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Public and mutable. The constructor copies the builder's references, so the headers map and
   * the body object are shared with the builder.
   */
  public int statusCode;
  public String reason;
  public Map<String, String> headers;
  public TransportBody body;

  private TransportResponse(ResponseBuilder builder) {
      this.statusCode = builder.statusCode;
      this.reason = builder.reason;
      this.headers = builder.headers;
      this.body = builder.body;
  }

  public String getContentType() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 25295);
      if (proxyResult.isSupported) {
          return (String)proxyResult.result;
      }

      TransportBody currentBody = this.body;
      // No body gives an empty string; otherwise the body's own MIME type is returned unchanged.
      return currentBody == null ? "" : currentBody.mimeType();
  }

  public long getContentLength() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 25294);
      if (proxyResult.isSupported) {
          // Unboxing here expects the proxy result to be a Long.
          return (Long)proxyResult.result;
      }
      TransportBody currentBody = this.body;
      if (currentBody != null) {
          try {
              return currentBody.length();
          } catch (IOException e) {
              e.printStackTrace();
              return 0L;
          }
      } else {
          return 0L;
      }
  }

  public Map<String, String> getHeaders() {
      return this.headers;
  }

  public int getStatusCode() {
      return this.statusCode;
  }

  public String getReason() {
      return this.reason;
  }

  public TransportBody getBody() {
      return this.body;
  }

  public boolean isSuccessful() {
      // For example, 204 and 299 count as success; 199, 300 and 304 do not.
      return this.statusCode >= 200 && this.statusCode < 300;
  }

  /**
   * The status code is fixed here; the builder has no setter for it.
   */
  public static ResponseBuilder newBuilder(int statusCode) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(statusCode)}, (Object)null, quickRedirect, true, 25293);
      if (proxyResult.isSupported) {
          return (ResponseBuilder)proxyResult.result;
      }

      return new ResponseBuilder(statusCode);
  }

  public static class ResponseBuilder {
      public static ChangeQuickRedirect quickRedirect;
      public int statusCode;
      public String reason;
      public Map<String, String> headers;
      public TransportBody body;

      /**
       * Private, so builders come only from newBuilder; reason, headers and body stay null until
       * set.
       */
      private ResponseBuilder(int statusCode) {
          this.statusCode = statusCode;
      }

      public ResponseBuilder setReason(String reason) {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reason}, this, quickRedirect, false, 25287);
          if (proxyResult.isSupported) {
              return (ResponseBuilder)proxyResult.result;
          }

          this.reason = reason;
          return this.self();
      }

      public ResponseBuilder setHeaders(Map<String, String> headers) {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headers}, this, quickRedirect, false, 25289);
          if (proxyResult.isSupported) {
              return (ResponseBuilder)proxyResult.result;
          }

          this.headers = headers;
          return this.self();
      }

      public ResponseBuilder setBody(TransportBody body) {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body}, this, quickRedirect, false, 25290);
          if (proxyResult.isSupported) {
              return (ResponseBuilder)proxyResult.result;
          }

          this.body = body;
          return this.self();
      }

      /**
       * Each call makes a new response from the builder's current references. Reassigning a
       * builder field later leaves already-built responses unchanged, though the same headers map
       * and body object stay shared.
       */
      public TransportResponse build() {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 25291);
          if (proxyResult.isSupported) {
              return (TransportResponse)proxyResult.result;
          } else {
              return new TransportResponse(this);
          }
      }

      private ResponseBuilder self() {
          return this;
      }
  }
}
