/*
 * Rewrites outgoing request URLs and parameter maps for the network layer, using the TtNetBridge
 * given to the constructor as its only state. The URL path adds the shared common parameters,
 * removes the mac_address and android_id query parameters, and then appends any extra parameters
 * the bridge supplies. The map path merges the same two parameter sources into the caller's map.
 * Another hook lets the bridge rebuild a URL from a value derived from the request body. Most
 * methods first offer the call to PatchProxy and return the patched result when `isSupported` is
 * set.
 */
package com.ss.android.socialbase.basenetwork_ttnet.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceParamsInterceptor implements com.bytedance.frameworks.baselib.network.http.e.b<HttpRequestInfo> {

    /**
     * Static hook handle passed to every PatchProxy.proxy call in this class, so a patch can take
     * over those methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Host bridge for extra parameters, URL rebuilding and the app context. When it is null, a()
     * returns early and a(String, boolean, Object...) returns the URL unchanged.
     */
    private TtNetBridge hostConfig;

    public DeviceParamsInterceptor(TtNetBridge hostConfig) {
        this.hostConfig = hostConfig;
    }

    /**
     * Both sequence-number callbacks are left empty, so this interceptor ignores those
     * notifications.
     */
    @Override
    public void a(String url, long sequence, HttpRequestInfo info) {
    }

    @Override
    public void a(String url, Throwable throwable, long sequence, HttpRequestInfo info) {
    }

    /**
     * 添加通用参数，支持增加host参数
     */
    @Override
    public String a(final String url, boolean enReqTokenParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, new Byte(enReqTokenParam ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72080);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // prepare() runs before the null-url check, so the bridge is prepared even when url is
        // null and null is returned.
        if (hostConfig != null) {
            hostConfig.prepare();
        }
        if (url == null) {
            return url;
        }
        String result = url;
        // Stripping runs on the URL after common parameters are added, so the two keys are removed
        // whether they came from the caller's URL or from the added parameters.
        result = stripDeviceIds(NetUtil.addCommonParams(result, enReqTokenParam));
        Map<String, String> hostParams = hostConfig.getCommonParams();
        if (hostParams != null && !hostParams.isEmpty()) {
            StringBuilder builder = new StringBuilder(result);
            if (result.indexOf('?') >= 0) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            // Entries are copied into a list of Pair, the form NetworkUtils.a takes together with
            // the "UTF-8" charset name. The order follows the host map's iteration order.
            List<Pair<String, String>> params = new ArrayList<>();
            Set<Map.Entry<String, String>> entrys = hostParams.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                params.add(new Pair(entry.getKey(), entry.getValue()));
            }

            builder.append(NetworkUtils.a(params, "UTF-8"));
            result = builder.toString();
        }
        return result;
    }

    private String stripDeviceIds(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 72078);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A URL containing "device_register" keeps both ids unless it also contains
        // "app_alert_check". In that case the ids are removed, as on any other URL.
        if (url.contains("device_register") && !url.contains("app_alert_check")) {
            return url;
        }
        url = removeQueryParam(url, "mac_address");
        url = removeQueryParam(url, "android_id");
        return url;
    }

    private String removeQueryParam(String url, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key}, this, patchRedirect, false, 72076);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = url;
        // The contains(key) check is only a quick exit. The real match is made by indexOfParam,
        // which requires a parameter boundary.
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(key) || !result.contains(key)) {
            return result;
        }
        // "key=" only matches at the start of a parameter name, so a longer name ending in the
        // key, e.g. "x_android_id=" for key "android_id", is kept.
        final String subStr = key + "=";
        int startIndex = indexOfParam(result, subStr);
        while (startIndex >= 0) {
            int endIndex = result.indexOf("&", startIndex);
            if (endIndex >= startIndex) {
                // Includes the "&" so "a=1&android_id=7&b=2" becomes "a=1&b=2"; the last parameter
                // has no "&" and is cut to the end together with the "&" or "?" before it.
                // Only this occurrence is removed; the loop then searches again until no
                // "key=" remains.
                result = result.substring(0, startIndex) + result.substring(endIndex + 1);
            } else {
                // A startIndex of 0 means the string itself begins with "key=" and has no later
                // "&". The whole string is then dropped, leaving "".
                result = result.substring(0, startIndex > 0 ? startIndex - 1 : startIndex);
            }
            startIndex = indexOfParam(result, subStr);
        }
        return result;
    }

    /**
     * Returns the first index of subStr that is at 0 or follows '?' or '&', else -1. Example: in
     * "p?xandroid_id=1&android_id=2" the first hit follows 'x', so the search resumes one past it
     * and stops at the hit after '&'.
     */
    private static int indexOfParam(String url, String subStr) {
        int index = url.indexOf(subStr);
        while (index > 0 && url.charAt(index - 1) != '?' && url.charAt(index - 1) != '&') {
            index = url.indexOf(subStr, index + 1);
        }
        return index;
    }

    @Override
    public String a(String url, boolean addCommonParams, Object... objects) {
        // Returns url unchanged when hostConfig is null or buildUrl gives an empty string.
        // Otherwise the rebuilt URL replaces it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, new Byte(addCommonParams ? (byte) 1 : (byte) 0), objects}, this, patchRedirect, false, 72077);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = url;
        if (hostConfig != null) {
            Map<String, String> headerParams = new HashMap<String, String>();
            try {
                // Only the first extra argument is examined. A TypedOutput body is written into
                // memory, a byte[] is used as it is, and anything else leaves headerParams empty.
                if (objects != null && objects.length > 0) {
                    Object obj = objects[0];
                    if (obj instanceof TypedOutput) {
                        TypedOutput typedOutput = (TypedOutput) obj;
                        ByteArrayOutputStream ouputStream = new ByteArrayOutputStream();
                        typedOutput.writeTo(ouputStream);

                        // The serialized body bytes pass through d.b, and the result is stored
                        // under key "d" for buildUrl.
                        headerParams.put("d", com.bytedance.common.utility.d.b(ouputStream.toByteArray()));
                    } else if (obj instanceof byte[]) {
                        headerParams.put("d", com.bytedance.common.utility.d.b((byte[]) obj));
                    }
                }
            } catch (IOException e) {
                // A write failure only prints the trace. buildUrl still runs, with "d" absent from
                // the map.
                e.printStackTrace();
            }

            String tmp = hostConfig.buildUrl(url, headerParams);
            if (!TextUtils.isEmpty(tmp)) {
                result = tmp;
            }
        }
        return result;
    }

    /**
     * 添加通用参数
     */
    @Override
    public void a(Map<String, String> commonParams, boolean enReqTokenParam) {
        if (PatchProxy.proxy(new Object[]{commonParams, new Byte(enReqTokenParam ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 72079).isSupported) {
            return;
        }
        // The shared common parameters go in first, so a host parameter with the same key
        // overwrites them. Null host values are skipped and never overwrite an existing entry.
        NetUtil.putCommonParams(commonParams, enReqTokenParam);
        Map<String, String> hostParams = hostConfig.getCommonParams();
        if (hostParams != null && !hostParams.isEmpty()) {
            if (commonParams == null) {
                commonParams = new HashMap<String, String>();
            }
            Set<String> keys = hostParams.keySet();

            for (String key : keys) {
                String value = hostParams.get(key);
                if (value != null) {
                    commonParams.put(key, value);
                }
            }
        }
    }

    /**
     * 等待init 初始化
     */
    @Override
    public void a() {
        // TeaAgent.tryWaitDeviceInit is called only when the bridge, its AppContext and its
        // Context are all present and f.b accepts that context. Any missing link returns without
        // waiting.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72081).isSupported) {
            return;
        }
        if (hostConfig == null) {
            return;
        }
        AppContext appContext = hostConfig.getAppContext();
        if (appContext == null) {
            return;
        }
        Context serviceContext = appContext.getContext();
        if (serviceContext != null && com.bytedance.frameworks.baselib.network.http.util.f.b(serviceContext)) {
            TeaAgent.tryWaitDeviceInit();
        }
    }

    /**
     * Supplies no map for any type value.
     */
    @Override
    public Map<String, String> a(int type) {
        return null;
    }
}
