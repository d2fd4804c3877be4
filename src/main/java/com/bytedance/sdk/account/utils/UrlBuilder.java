/*
 * Builds a URL by appending query parameters to an optional base URL. addParam stores each name
 * and value, converting ints with String.valueOf. Repeating a name replaces its value but keeps
 * its first position. build encodes the parameters as UTF-8 through encodeParams and joins them to
 * the base with '?' or '&'. toString simply returns build, and public methods first return
 * PatchProxy's result when it reports isSupported.
 */
package com.bytedance.sdk.account.utils;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {
    // Hotfix redirect hook, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LinkedHashMap keeps insertion order for the query string, and re-putting an existing key
     * does not move it.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Null, from the no-argument constructor, or empty means there is no base, and build returns
     * only the query string.
     */
    private String baseUrl;

    public UrlBuilder() {
        baseUrl = null;

    }

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void addParam(String name, int value) {
        if (PatchProxy.proxy(new Object[]{name, new Integer(value)}, this, changeQuickRedirect, false, 27269).isSupported) {
            return;
        }
        params.put(name, String.valueOf(value));
    }

    public void addParam(String name, String value) {
        if (PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 27271).isSupported) {
            return;
        }
        params.put(name, value);
    }

    /**
     * 构建url
     *
     * @return return url
     */
    public String build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27276);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no parameters, the base is returned unchanged, and that can be null.
        if (params.isEmpty()) {
            return baseUrl;
        }
        String address = encodeParams(params, "UTF-8");
        // Example: no base with a=1 and b=2 gives "a=1&b=2", with no leading '?'.
        if (baseUrl == null || baseUrl.length() == 0) {
            return address;
        }
        // Example: base "/p?x=1" with a="b c" gives "/p?x=1&a=b%20c", and base "/p" gives
        // "/p?a=b%20c".
        if (baseUrl.indexOf('?') >= 0) {
            address = baseUrl + "&" + address;
        } else {
            address = baseUrl + "?" + address;
        }
        return address;
    }

    public static String encodeParams(Map<String, String> params, String paramsEncoding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, paramsEncoding}, null, changeQuickRedirect, true, 27275);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder encodedParams = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Keys are encoded but skip the '+' to %20 step below, so a key "a b" is written as
            // "a+b".
            String key = encode(entry.getKey(), paramsEncoding);
            String value = entry.getValue();
            String encodedValue;

            // A null value is written as an empty value, for example "a=".
            if (value != null) {
                encodedValue = encode(value, paramsEncoding);
            } else {
                encodedValue = "";
            }
            // URLEncoder encodes spaces as '+', so turn them into %20
            if (!TextUtils.isEmpty(encodedValue)) {
                // A literal '+' in the input has already been encoded as %2B, so this replace only
                // changes encoded spaces.
                encodedValue = encodedValue.replace("+", "%20");
            }
            if (encodedParams.length() > 0) {
                encodedParams.append("&");
            }
            encodedParams.append(key).append("=").append(encodedValue);
        }

        return encodedParams.toString();
    }

    private static String encode(String value, String paramsEncoding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, paramsEncoding}, null, changeQuickRedirect, true, 27272);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // A null encoding falls back to ISO-8859-1, and an unknown charset name surfaces as
            // IllegalArgumentException; build always passes "UTF-8".
            return URLEncoder.encode(value, paramsEncoding == null ? "ISO-8859-1" : paramsEncoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27273);
        if (result.isSupported) {
            return (String) result.result;
        }
        return build();
    }
}
