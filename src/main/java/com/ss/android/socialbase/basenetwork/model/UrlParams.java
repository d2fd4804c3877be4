/*
 * Builds a URL by appending URL-encoded query parameters to an optional base URL, always encoding
 * as UTF-8. Parameters go into a HashMap through chainable put calls. build joins them with
 * NetworkUtils.buildQuery and attaches the result to the base, and toString returns exactly what
 * build returns. Every method first lets PatchProxy supply a result and skips its own body when
 * the proxy result reports isSupported.
 */
package com.ss.android.socialbase.basenetwork.model;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.basenetwork.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {
    public static ChangeQuickRedirect quickRedirect;

    private String charset;
    private String baseUrl;
    /**
     * A repeated key overwrites the earlier value, and HashMap order means parameters may come out
     * in any order.
     */
    private final Map<String, String> params;

    public UrlParams() {
        params = new HashMap<>();
        charset = "UTF-8";
        baseUrl = null;
    }

    public UrlParams(String baseUrl) {
        this.params = new HashMap<>();
        charset = "UTF-8";
        this.baseUrl = baseUrl;
    }

    public UrlParams put(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, 72028);
        if (proxyResult.isSupported) {
            return (UrlParams) proxyResult.result;
        }

        params.put(key, value);
        return this;
    }

    public String build() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 72029);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result;
        // With no parameters, the base URL comes back unchanged, null included.
        if (params.isEmpty()) {
            result = baseUrl;
        } else {
            result = NetworkUtils.buildQuery(params, charset);

            // A null or empty base yields just the query. Otherwise '&' joins when the base
            // already holds a '?': "/feed" plus k=v gives "/feed?k=v", and "/feed?a=1" gives
            // "/feed?a=1&k=v".
            if (!TextUtils.isEmpty(baseUrl)) {
                if (baseUrl.indexOf('?') >= 0) {
                    result = baseUrl + '&' + result;
                } else {
                    result = baseUrl + '?' + result;
                }
            }
        }
        return result;
    }


    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 72026);
        if (result.isSupported) {
            return (String) result.result;
        }

        return build();
    }
}
