/*
 * Builds one HTTP request on top of b_2. The url constructor joins the base url from getBaseUrl
 * with a trimmed path, and chained setters fill a parameter list, the map x returns and the map s
 * returns. The flags kept here (mode, state, the cache and common-params switches, and an md5 key
 * from setUrl) are only stored and exposed through getters for whoever sends the request. Sending
 * goes to ApiManager: getExecutor creates the call, and the execute overloads pick typed or
 * transformer-based parsing, returning the result or handing it to a ResultCallback. Most methods
 * first let PatchProxy answer the call.
 */
package com.ss.android.homed.ak.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.socialbase.basenetwork.b_2;
import com.evsaria.android.utils.common.Md5StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ErpRequest<Result> extends b_2 implements NetworkRequest<Result> {

    public static ChangeQuickRedirect patchRedirect;
    private String contentType;
    /**
     * 1 by default and after copy, 2 after build; read back through getMode.
     */
    private int mode = 1;
    private NetworkRequest.ResponsePredicate handler;
    private NetworkRequest.RequestInterceptor <Result> callback;
    private boolean cacheEnabled = true;
    private boolean needCommonParams = true;
    /**
     * 0 after construction and 2 after reset; isStateOne and isStateTwo test it.
     */
    private int state;
    int maxRetry = -1;

    /**
     * Used only by create, which passes the trimmed url to c; no base url is added on this path,
     * unlike the public constructors.
     */
    private ErpRequest() {
        super(null);
    }

    public ErpRequest(String url) {
        this(url, null);
    }

    public ErpRequest(String url, Map<String, String> map) {
        // The path is trimmed and appended as is, e.g. " /v1/feed " becomes base url + "/v1/feed";
        // no separator is inserted, so the path must carry its own leading slash.
        super(getBaseUrl() + trimValue(url));
        state = 0;
        // The given map replaces the parameter list; a null map leaves it untouched.
        applyParams(map, false);
    }

    public static String getBaseUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 38595);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // In debug builds the injected config may override the production host.
        if (ErpNetworkConfig.getInstance().isDebug()) {
            ApiResponse apiConfig = ErpNetworkConfig.getInstance().getApiConfig();
            if (apiConfig != null) {
                // Only a non-empty token from the config overrides the default host. Release
                // builds, a missing config and an empty token all fall through to the fixed base
                // url.
                String token = apiConfig.getToken();
                if (!TextUtils.isEmpty(token)) {
                    return token;
                }
            }
        }
        return "https://api.decor-platform.example";
    }

    private static String trimValue(String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {value}, null, patchRedirect, true, 38608);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return value != null ? value.trim() : null;
    }

    public static boolean isBoeEnvironment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 38604);
        if (proxy.isSupported) {
            return ((Boolean)proxy.result).booleanValue();
        }
        if (ErpNetworkConfig.getInstance().isDebug()) {
            // An exact string comparison, so a debug token that differs in scheme or has a
            // trailing slash reports false.
            return "https://test.decor-platform.example".equals(getBaseUrl());
        }
        return false;
    }

    public static <Result> ErpRequest<Result> create(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {url}, null, patchRedirect, true, 38611);
        if (proxy.isSupported) {
            return (ErpRequest)proxy.result;
        }
        ErpRequest<Result> request = new ErpRequest<>();
        request.c(trimValue(url));
        return request;
    }

    private ErpRequest<Result> applyParams(Map<String, String> params, boolean isAppend) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {params, Byte.valueOf(isAppend ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 38615);
        if (proxy.isSupported) {
            return (ErpRequest) proxy.result;
        }
        // A null map changes nothing and null entries are skipped; the pair order follows the
        // map's iteration order.
        if (params != null) {
            List<com.ss.android.socialbase.basenetwork.model.NameValuePair> list = new ArrayList<>();
             Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                if (next != null) {
                    list.add(new com.ss.android.socialbase.basenetwork.model.NameValuePair(next.getKey(), next.getValue()));
                }
            }
            // In replace mode only the new pairs are passed to a. In append mode the new pairs are
            // added after those t returns (or after nothing when t gives null), and the whole list
            // goes to a with duplicate names kept, e.g. if t returns [a=1] and {a=2} is appended,
            // a receives [a=1, a=2].
            if (!isAppend) {
                a(list);
            } else {
                List<com.ss.android.socialbase.basenetwork.model.NameValuePair> paramList = t();
                if (paramList == null) {
                    paramList = new ArrayList<>();
                }
                paramList.addAll(list);
                a(paramList);
            }
        }
        return this;
    }

    public NetworkRequest<Result> setParams(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {map}, this, patchRedirect, false, 38596);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        return applyParams(map, false);
    }

    public NetworkRequest<Result> appendParams(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {map}, this, patchRedirect, false, 38616);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        return applyParams(map, true);
    }

    @Override
    public NetworkRequest<Result> setHeader(String name, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {name, value}, this, patchRedirect, false, 38610);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // The pair goes into the parameter list via appendParams rather than through addHeader, so
        // an empty name or value is still kept and earlier parameters stay.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(name, value);
        return appendParams(hashMap);
    }

    @Override
    public NetworkRequest<Result> setBody(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {data}, this, patchRedirect, false, 38606);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // The bytes are passed to b unchanged and the same request is returned for chaining.
        b(data);
        return this;
    }

    public NetworkRequest putAllParams(Map<String, String> params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {params}, this, patchRedirect, false, 38599);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        if (params != null) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (entry != null) {
                    // Each entry goes through addHeader, so entries with an empty name or value
                    // are dropped.
                    addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return this;
    }

    @Override
    public NetworkRequest<Result> addHeader(String name, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {name, value}, this, patchRedirect, false, 38598);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // When x returns null, a new map is created and passed to d even if the pair is then
        // rejected for an empty name or value.
        Map<String, String> headers = x();
        if (headers == null) {
            headers = new HashMap<>();
            d(headers);
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            headers.put(name, value);
        }
        return this;
    }

    @Override
    public NetworkRequest<Result> addQuery(String name, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {name, value}, this, patchRedirect, false, 38612);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // Writes the same map x returns that addHeader writes, using the same create-and-pass-to-d
        // step when it is absent.
        Map<String, String> paramMap = x();
        if (paramMap == null) {
            paramMap = new HashMap<>();
            d(paramMap);
        }
        if (!TextUtils.isEmpty(name)) {
            // Unlike addHeader, a null value is kept as an empty string, so addQuery("page", null)
            // stores page="". Only an empty name is skipped.
            if (value == null) {
                value = "";
            }
            paramMap.put(name, value);
        }
        return this;
    }

    @Override
    public NetworkRequest<Result> addField(String name, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {name, value}, this, patchRedirect, false, 38597);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // Fields go in the map s returns, which is created and passed to e when absent; empty
        // names or values are dropped.
        Map<String, String> fieldMap = s();
        if (fieldMap == null) {
            fieldMap = new HashMap<>();
            e(fieldMap);
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            fieldMap.put(name, value);
        }
        return this;
    }

    @Override
    public NetworkRequest copy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38601);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // Returns this same object, not a new request; it only sets mode 1 and passes true to b.
        mode = 1;
        b(true);
        return this;
    }

    @Override
    public NetworkRequest build() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38605);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // Mirrors copy with mode 2 and false passed to b, again on the same instance.
        mode = 2;
        b(false);
        return this;
    }

    @Override
    public NetworkRequest setUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {url}, this, patchRedirect, false, 38609);
        if (proxy.isSupported) {
            return (NetworkRequest) proxy.result;
        }
        // The request's url is not changed here. A non-empty url only replaces the md5 hash kept
        // as contentType, and an empty or null url keeps the previous value.
        if (!TextUtils.isEmpty(url)) {
            contentType = Md5StringUtil.md5Hash(url);
        }
        return this;
    }

    @Override
    public NetworkRequest reset() {
        // Not routed through PatchProxy; it only sets state 2, which isStateTwo reports.
        state = 2;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isStateOne() {
        return state == 1;
    }

    public boolean isStateTwo() {
        return state == 2;
    }

    public NetworkRequest.ResponsePredicate getHandler() {
        return handler;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public NetworkRequest setCacheable(boolean enable) {
        // Only stored here, default true; getCacheEnabled exposes it to the sending side.
        cacheEnabled = enable;
        return this;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    @Override
    public NetworkRequest<Result> setNeedCommonParams(boolean need) {
        needCommonParams = need;
        return this;
    }

    public boolean isNeedCommonParams() {
        return needCommonParams;
    }

    public NetworkRequest.RequestInterceptor<Result> getCallback() {
        return callback;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38603);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The request's url (its callers, the response listeners, read it before the request is
        // sent); ApiManager.requestString would send the request a second time to answer this.
        return super.getUrl();
    }

    @Override
    public com.ss.android.socialbase.basenetwork.c.ResponseBody2 getExecutor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38617);
        if (proxy.isSupported) {
            return (com.ss.android.socialbase.basenetwork.c.ResponseBody2) proxy.result;
        }
        // Each call asks ApiManager to create the call object for this request.
        return ApiManager.getInstance().createCall(this);
    }

    @Override
    public ApiResult<Result> execute(Transformer<String, ApiResult<Result>> transformer) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {transformer}, this, patchRedirect, false, 38594);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        // The transformer maps a String to the ApiResult; ApiManager.executeRequest applies it and
        // the result is returned directly, unlike the callback overloads.
        return ApiManager.getInstance().executeRequest(this, transformer);
    }

    @Override
    public ApiResult<Result> execute(Class<Result> resultClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {resultClass}, this, patchRedirect, false, 38607);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        // Typed variant: ApiManager.requestTyped gets the target class instead of a transformer.
        return ApiManager.getInstance().requestTyped(this, resultClass);
    }

    @Override
    public void execute(Class<Result> resultClass, ResultCallback<Result> callback) {
        if (!PatchProxy.proxy(new Object[] {resultClass, callback}, this, patchRedirect, false, 38602).isSupported) {
            // Callback variant: nothing is returned, and ApiManager.requestAsync delivers the
            // typed result to callback.
            ApiManager.getInstance().requestAsync(this, resultClass, callback);
        }
    }

    @Override
    public void execute(Transformer<String, ApiResult<Result>> transformer, ResultCallback<Result> callback) {
        if (!PatchProxy.proxy(new Object[] {transformer, callback}, this, patchRedirect, false, 38613).isSupported) {
            // Combines the transformer parsing with callback delivery through
            // ApiManager.requestAsyncWithParser.
            ApiManager.getInstance().requestAsyncWithParser(this, transformer, callback);
        }
    }
}
