/*
 * URL helpers: a scheme check, query-string building and appending, and a loose equality test for
 * URLs. appendQueryParams builds its suffix with buildQueryString in UTF-8, which escapes every
 * key and value with URLEncoder through urlEncode.
 */
package com.ss.android.ad.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHttpUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33058);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return true;
            }
            return false;
        }
    }

    /**
     * 把参数编码为 key=value&key=value 形式的查询串
     */
    public static String buildQueryString(Map<String, String> parameters, String encoding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parameters, encoding}, null, changeQuickRedirect, true, 33157);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        // parameters must be non-null. Pairs follow the map's iteration order, and a null value
        // becomes an empty value; for example, {q: "a b", x: null} in UTF-8 gives q=a+b&x= when
        // iterated in that order.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String key = urlEncode(entry.getKey(), encoding);
            String value = entry.getValue();
            String encodedValue = value != null ? urlEncode(entry.getValue(), encoding) : "";
            if (builder.length() > 0) {
                builder.append("&");
            }

            builder.append(key).append("=").append(encodedValue);
        }

        return builder.toString();
    }

    private static String urlEncode(String value, String charset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, charset}, null, changeQuickRedirect, true, 33155);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // A null charset defaults to ISO-8859-1, and an unknown charset name is rethrown as
            // IllegalArgumentException.
            return URLEncoder.encode(value, charset == null ? "ISO-8859-1" : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String appendQueryParams(String url, Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 33158);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty params return url unchanged, even when url itself is null.
        if (params != null && !params.isEmpty()) {
            String paramStr = buildQueryString(params, "UTF-8");
            String result = url;
            if (url != null && url.length() != 0) {
                if (url.indexOf('?') >= 0) {// has query string
                    result = url + '&' + paramStr;
                } else {
                    result = url + '?' + paramStr;
                }
            } else {
                result = paramStr;
            }

            return result;
        } else {
            return url;
        }
    }

    /**
     * 是否相同的url
     */
    public static boolean isSameUrl(String url1, String url2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url1, url2}, null, changeQuickRedirect, true, 33156);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false if either URL is null, including when both are.
        if (url1 == null || url2 == null) {
            return false;
        }

        if (url1.equals(url2)) {
            return true;
        }

        Uri uri1 = Uri.parse(url1);
        Uri uri2 = Uri.parse(url2);

        if (TextUtils.isEmpty(uri1.getPath()) && TextUtils.isEmpty(uri1.getQuery())) {
            url1 += "/";
        }
        if (TextUtils.isEmpty(uri2.getPath()) && TextUtils.isEmpty(uri2.getQuery())) {
            url2 += "/";
        }

        int fragmentIndex1 = url1.indexOf('#');
        // Only a '#' after the first character counts as the start of a fragment.
        if (fragmentIndex1 > 0) {
            url1 = url1.substring(0, fragmentIndex1);
        }
        int fragmentIndex2 = url2.indexOf('#');
        if (fragmentIndex2 > 0) {
            url2 = url2.substring(0, fragmentIndex2);
        }

        return url1.equals(url2);
    }
}
