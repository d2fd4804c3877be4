/*
 * Handles the JavaScript bridge method bytewebview.fetch. It builds a BridgeRequest from the
 * call's parameters, hands it to RequestEngine with a NetworkRequestService, and answers the page
 * through the bridge context from the callback. Both callbacks fill one JSONObject created per
 * call. Success adds the status, body, prefetch hit and three timestamps; failure adds an error
 * code and, for two exception types, the status. If building the reply throws, the exception is
 * logged and no callback is sent.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.e.RequestCallback;
import com.bytedance.bytewebview.e.RequestEngine;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.bytedance.sdk.bridge.model.IBridgeContext;

import org.json.JSONObject;

public class FetchBridgeModule {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * The bridge annotation makes url required. timeout defaults to -1, which NetworkRequestService
   * treats as no timeout.
   */
  @BridgeMethod(value = "bytewebview.fetch")
  public void fetch(@BridgeContext IBridgeContext bridgeContext,
                    @BridgeParam(value = "url", required = true) String url,
                    @BridgeParam(value = "method") String method,
                    @BridgeParam(value = "header") String header,
                    @BridgeParam(value = "params") String params,
                    @BridgeParam(value = "data") String data,
                    @BridgeParam(value = "needCommonParams") boolean needCommonParams,
                    @BridgeParam(value = "recvJsFirstTime") long recvJsFirstTime,
                    @BridgeParam(value = "timeout", defaultLong = -1) long timeout,
                    @BridgeParam(value = "ignorePrefetch", defaultBoolean = false) boolean ignorePrefetch) {
    // When the patch proxy reports the call as supported, the method returns at once and nothing
    // is sent to the page.
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { bridgeContext, url, method, header, params, data, new Byte(needCommonParams ? (byte) 1 : (byte) 0), Long.valueOf(recvJsFirstTime), Long.valueOf(timeout), new Byte(ignorePrefetch ? (byte) 1 : (byte) 0) },
            this, quickRedirect, false, 6059);
    if (proxyResult.isSupported) {
      return;
    }

    // Taken before any work, so the page can compare recvJsFirstTime, this time and respJsTime.
    final long recvJsCallTime = System.currentTimeMillis();
    final JSONObject json = new JSONObject();
    BridgeRequest request = new BridgeRequest.RequestBuilder().setUrl(url)
            .setMethod(method)
            .setHeaders(header)
            .setParams(params)
            .setData(data)
            .setNeedCommonParams(needCommonParams)
            .setTimeout(timeout)
            .build();
    // ignorePrefetch is stored as the request's prefetch flag. RequestKeyBuilder then appends the
    // current time to this request's key, so the key differs from keys built at other
    // milliseconds.
    request.setPrefetch(ignorePrefetch);
    // The engine decides which callback runs. Each callback captures json, url and both start
    // times, and answers the page unless building the reply throws.
    RequestEngine.getInstance().fetch(request, new NetworkRequestService(),
            new RequestCallback<BridgeRequest, BridgeResponse>() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void onSuccess(BridgeRequest bridgeRequest, BridgeResponse bridgeResponse,
                             boolean isDataEverUseful) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { bridgeRequest, bridgeResponse, new Byte(isDataEverUseful ? (byte) 1 : (byte) 0) },
                this, quickRedirect, false, 6058);
        if (proxyResult.isSupported) {
          return;
        }

        try {
          int code = bridgeResponse.getCode();
          String response = bridgeResponse.getBody();

          // getStatusCode 1 marks success to the page. hitPrefetch is 1 when the engine passes
          // isDataEverUseful as true, otherwise 0.
          json.put("getStatusCode", 1);
          json.put("status", code);
          json.put("response", response);
          json.put("hitPrefetch", isDataEverUseful ? 1 : 0);
          long respJsTime = System.currentTimeMillis();
          json.put("recvJsCallTime", recvJsCallTime);
          json.put("respJsTime", respJsTime);
          json.put("recvJsFirstTime", recvJsFirstTime);
          bridgeContext.callback(BridgeResult.Companion.createResult(json, "success"));
          Logger2.debug("ByteWebViewJsBridgeModule", "fetch url (" + url + ")onSuccess url  is _code: " + code + " hitPrefetch:" + isDataEverUseful);
        } catch (Exception e) {
          Logger2.errorWithThrowable("ByteWebViewJsBridgeModule", "onResponse", e);
        }
      }

      @Override
      public void onFailure(BridgeRequest bridgeRequest, BridgeResponse bridgeResponse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { bridgeRequest, bridgeResponse },
                this, quickRedirect, false, 6057);
        if (proxyResult.isSupported) {
          return;
        }

        try {
          // getStatusCode 0 marks failure. status is added only for the two exception types below,
          // which carry a code, so other failures reply without it.
          json.put("getStatusCode", 0);

          Throwable error = bridgeResponse.getError();

          if (error instanceof HttpResponseException) {
            HttpResponseException httpError = (HttpResponseException) error;
            int errorCode = httpError.getStatusCode();
            json.put("status", errorCode);
          }
          else if (error instanceof CronetIOException) {
            CronetIOException cronetIOError = ((CronetIOException) error);
            json.put("status", cronetIOError.getStatusCode());
          }
          // 网络不可用时 error_code 为 -106，其它网络错误为 1001
          json.put("error_code", (error instanceof NetworkNotAvailabeException) ? -106 : 1001);
          // The same message is sent for every kind of failure; only error_code and status tell
          // them apart.
          bridgeContext.callback(BridgeResult.Companion.createResult(json, "network error"));
        } catch (Exception e) {
          Logger2.errorWithThrowable("ByteWebViewJsBridgeModule", "onFailure", e);
        }
      }});
  }
}
