/*
 * Executes a BridgeRequest over the network and reports the outcome through the listener. execute
 * creates an IBridgeDataNetApi for the request's base URL and builds an optional RequestContext
 * for timeouts. It then dispatches on the method name to doGet or doPost, which parse the JSON
 * header and parameter strings and enqueue the call. The callback turns the call's outcome into a
 * BridgeResponse. An unsupported method or malformed header JSON throws IllegalArgumentException
 * before enqueueing, and execute turns that into a failed response.
 */
package com.bytedance.bytewebview.jsb;

import android.text.TextUtils;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.e.RequestService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestService implements RequestService<BridgeRequest, BridgeResponse> {
  public static ChangeQuickRedirect quickRedirect;

  public NetworkRequestService() {
  }

  @Override
  public void execute(BridgeRequest request, final ResponseListener<BridgeResponse> listener) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { request, listener }, this, quickRedirect, false, 6076);
    if (proxyResult.isSupported) {
      return;
    }

    // A new service is created on every call, rooted at the request's base URL.
    IBridgeDataNetApi bridgeDataNetApi = RetrofitUtils.createSsService(
            request.getBaseUrl(), IBridgeDataNetApi.class);
    RequestContext requestContext = null;
    long timeOut = request.getTimeout();
    // A timeout of zero or less leaves requestContext null. A positive long is cast to int and
    // used for all three timeouts.
    if (request.getTimeout() > 0) {
      requestContext = new RequestContext();
      requestContext.timeout_connect = (int) timeOut;
      requestContext.timeout_read = (int) timeOut;
      requestContext.timeout_write = (int) timeOut;
    }
    // Both outcomes go through listener.onResponse and are told apart by the success flag and the
    // error.
    Callback<String> callback = new Callback<String>() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void onResponse(Call<String> call, SsResponse<String> response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { call, response }, this, quickRedirect, false, 6069);
        if (proxyResult.isSupported) {
          return;
        }

        // Every response delivered here is marked successful whatever its status code; the code is
        // passed along as is.
        BridgeResponse successResponse = new BridgeResponse.ResponseBuilder().setBody(response.body())
                .setStatusCode(response.code())
                .setSuccess(true)
                .build();
        listener.onResponse(successResponse);
      }

      @Override
      public void onFailure(Call<String> call, Throwable t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { call, t }, this, quickRedirect, false, 6070);
        if (proxyResult.isSupported) {
          return;
        }

        // The body stays null and the code 0, and the builder keeps success false because the
        // error is set.
        BridgeResponse failureResponse = new BridgeResponse.ResponseBuilder().setError(t)
                .setSuccess(false)
                .build();
        listener.onResponse(failureResponse);
      }
    };

    // Method names compare case-insensitively, so "Get" and "POST" are accepted; null or any other
    // verb throws.
    try {
      if (isGetMethod(request.getMethod())) {
        doGet(request, bridgeDataNetApi, callback, requestContext);
      } else if (isPostMethod(request.getMethod())) {
        doPost(request, bridgeDataNetApi, callback, requestContext);
      } else {
        Logger2.error("DefaultRequestServiceImpl", "not support method:" + request.getMethod());
        throw new IllegalArgumentException("not support method:" + request.getMethod());
      }
    } catch (IllegalArgumentException e) {
      listener.onResponse(new BridgeResponse.ResponseBuilder().setError(e)
              .setSuccess(false)
              .build());
    }
  }

  private void doGet(BridgeRequest request, IBridgeDataNetApi bridgeDataNetApi,
                     Callback<String> callback, RequestContext requestContext) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { request, bridgeDataNetApi, callback, requestContext }, this, quickRedirect, false, 6072);
    if (proxyResult.isSupported) {
      return;
    }

    // GET passes true to parseParams, so the query map comes from params and data is ignored.
    bridgeDataNetApi.fetchGet(request.getPath(), request.isNeedCommonParams(),
            parseHeaders(request.getHeaders()),
            parseParams(request.getParams(), request.getData(), true),
            requestContext)
            .enqueue(callback);
  }

  private void doPost(BridgeRequest request, IBridgeDataNetApi bridgeDataNetApi,
                      Callback<String> callback, RequestContext requestContext) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { request, bridgeDataNetApi, callback, requestContext }, this, quickRedirect, false, 6074);
    if (proxyResult.isSupported) {
      return;
    }

    // POST passes false, so the form fields come from data and params is ignored.
    bridgeDataNetApi.fetchPost(request.getPath(), request.isNeedCommonParams(),
            parseHeaders(request.getHeaders()),
            parseParams(request.getParams(), request.getData(), false),
            requestContext).enqueue(callback);
  }

  private boolean isGetMethod(String method) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { method }, this, quickRedirect, false, 6073);
    if (proxyResult.isSupported) {
      return ((boolean) proxyResult.result);
    }

    return "get".equalsIgnoreCase(method);
  }

  private boolean isPostMethod(String method) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { method }, this, quickRedirect, false, 6077);
    if (proxyResult.isSupported) {
      return ((boolean) proxyResult.result);
    }

    return "post".equalsIgnoreCase(method);
  }

  /**
   * The flag chooses the source: true reads params, false reads data. Each top-level key maps to
   * optString of its value, so 1 becomes "1" and a nested object becomes its JSON text. If the
   * JSONObject constructor throws, as for malformed or null input, the empty map is returned.
   */
  private Map<String, String> parseParams(String params, String data, boolean needCommonParams) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { params, data, new Byte(needCommonParams ? (byte) 1 : (byte) 0) }, this, quickRedirect, false, 6071);
    if (proxyResult.isSupported) {
      return ((Map) proxyResult.result);
    }

    String jsonStr = needCommonParams ? params : data;
    Map<String, String> paramsMap = new HashMap<>();
    try {
      JSONObject jsonParams = new JSONObject(jsonStr);
      Iterator<String> keysItr = jsonParams.keys();
      while (keysItr.hasNext()) {
        String key = keysItr.next();
        String value = jsonParams.optString(key);
        paramsMap.put(key, value);
      }
    } catch (Exception e1) {
    }
    return paramsMap;
  }

  private List<Header> parseHeaders(String header) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { header }, this, quickRedirect, false, 6075);
    if (proxyResult.isSupported) {
      return ((List) proxyResult.result);
    }

    List<Header> params = new ArrayList<>();
    // Null or empty header text means no headers, not an error.
    if (TextUtils.isEmpty(header)) {
      return params;
    }

    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(header);
    } catch (JSONException e) {
      // Malformed header JSON aborts the request; execute catches this and reports a failed
      // response.
      throw new IllegalArgumentException("invalid headers", e);
    }
    if (jsonObject == null) {
      return params;
    }
    Iterator<String> keysItr = jsonObject.keys();
    while (keysItr.hasNext()) {
      String key = keysItr.next();
      String value = jsonObject.optString(key);

      Header paramStrItem = new Header(key, value);
      params.add(paramStrItem);
    }
    return params;
  }
}
