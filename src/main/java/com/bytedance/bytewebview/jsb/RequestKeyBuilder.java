/*
 * Derives a string cache key from a BridgeRequest so that requests with the same target and inputs
 * get the same key. buildKey reparses the URL itself. It then appends the base URL, the optional
 * path, the lowercased method and the common-params flag, plus a timestamp for prefetch requests.
 * Headers follow in case-insensitive name order and parameters in key order. Its own parsers treat
 * malformed header or parameter JSON as empty, so such input adds nothing to the key rather than
 * failing.
 */
package com.bytedance.bytewebview.jsb;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.client.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestKeyBuilder {
  public static ChangeQuickRedirect quickRedirect;

  RequestKeyBuilder() {}

  public String buildKey(BridgeRequest request) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { request }, this, quickRedirect, false, 6064);
    if (proxyResult.isSupported) {
      return ((String) proxyResult.result);
    }

    String url = request.getUrl();
    UrlParser parser = new UrlParser(url).parseUrl();
    String host = parser.getBaseUrl();
    String path = parser.getPath();
    StringBuilder key = new StringBuilder();

    key.append("{");
    key.append("baseUrl:");
    key.append(host);

    if (!TextUtils.isEmpty(path)) {
      key.append(",path:").append(path);
    }

    String method = request.getMethod();
    // A missing method is keyed as get, which also makes the parameter step below read params.
    if (method == null) {
      method = "get";
    }
    key.append(",method:");
    key.append(method.toLowerCase());
    key.append(",needAddCommonParams:");
    key.append(request.isNeedCommonParams());

    // The time ties a prefetch request's key to the millisecond it was built, so keys built at
    // different milliseconds never match.
    if (request.isPrefetch()) {
      key.append(",mRandom:");
      key.append(System.currentTimeMillis());
    }

    // Malformed header JSON yields an empty list here, and the header section is left out.
    List<Header> headers = parseHeaders(request.getHeaders());

    if (headers != null && headers.size() > 0) {
      // Sorts by name, ignoring case. The sort is stable, so names that differ only in case keep
      // their JSON iteration order.
      Collections.sort(headers, headerComparator);
      key.append(",header:{");
      boolean hasAdd = false;
      for (Header header : headers) {
        key.append(header.getName());
        key.append(":");
        key.append(header.getValue());
        key.append(",");
        hasAdd = true;
      }
      // Drops the trailing comma after the last pair.
      if (hasAdd) {
        key.deleteCharAt(key.length() - 1);
      }
      key.append("}");
    }

    // For GET the map comes from params, otherwise from data. Example: baseUrl H, empty path,
    // method POST, flag false, headers {"b":"2","A":"1"} and data {"y":"2","x":"1"} give
    // {baseUrl:H,method:post,needAddCommonParams:false,header:{A:1,b:2},params:{x:1,y:2}}.
    Map<String, String> params = parseParams(
            request.getParams(), request.getData(), isGetMethod(method));

    if (params != null && params.size() > 0) {
      // TreeMap orders keys by case-sensitive String order, unlike the headers, so B sorts before
      // a.
      TreeMap<String, String> sortedMap = new TreeMap<>();
      sortedMap.putAll(params);
      key.append(",params:{");
      boolean hasAdd = false;
      for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
        key.append(entry.getKey());
        key.append(":");
        key.append(entry.getValue());
        key.append(",");
        hasAdd = true;
      }
      if (hasAdd) {
        key.deleteCharAt(key.length() - 1);
      }
      key.append("}");
    }
    key.append("}");
    return key.toString();
  }

  Comparator<Header> headerComparator = new Comparator<Header>() {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public int compare(Header o1, Header o2) {
      PatchProxyResult proxyResult = PatchProxy.proxy(
              new Object[] { o1, o2 }, this, quickRedirect, false, 6060);
      if (proxyResult.isSupported) {
        return ((int) proxyResult.result);
      }

      // Header names must be non-null; names equal apart from case compare as 0.
      return o1.getName().compareToIgnoreCase(o2.getName());
    }
  };

  private boolean isGetMethod(String method) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { method }, this, quickRedirect, false, 6063);
    if (proxyResult.isSupported) {
      return ((boolean) proxyResult.result);
    }

    return "get".equalsIgnoreCase(method);
  }

  private Map<String, String> parseParams(String params, String data, boolean needCommonParams) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { params, data, new Byte(needCommonParams ? (byte) 1 : (byte) 0) }, this, quickRedirect, false, 6062);
    if (proxyResult.isSupported) {
      return ((Map) proxyResult.result);
    }

    // true reads params and false reads data; if the JSONObject constructor throws, the map stays
    // empty.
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
    } catch (Exception e) {
    }
    return paramsMap;
  }

  private List<Header> parseHeaders(String header) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
              new Object[] { header }, this, quickRedirect, false, 6065);
    if (proxyResult.isSupported) {
      return ((List) proxyResult.result);
    }

    List<Header> params = new ArrayList<>();
    if (TextUtils.isEmpty(header)) {
      return params;
    }

    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(header);
    } catch (JSONException e) {
      // A parse error is printed and an empty list returned instead of throwing.
      e.printStackTrace();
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
