/*
 * Small URL helpers: a case-insensitive http/https scheme test, host extraction through Uri.parse,
 * and removal of the query string. Null or empty input gives false, an empty string or the input
 * back, instead of an exception.
 */
package com.ss.android.adlpwebview.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.log.AdLpLogger;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断一个 url 是否是http url
     */
    public static boolean isHttpUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33519);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.length() >= 7) {
            url = url.toLowerCase();
            return url.startsWith("http://") || url.startsWith("https://");
        } else {
            return false;
        }
    }

    public static String getHost(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33524);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return "";
            }
            // Uri.getHost gives null when the parsed URI has no host part, e.g. a relative path,
            // so callers can get null as well as an empty string.
            return uri.getHost();
        } catch (Exception e) {
            AdLpLogger.logJsbEvent("AdLpSdk", "getHost", e);
        }
        return "";
    }

    /**
     * 去除 url 中 query 部分的内容。
     */
    public static String stripQuery(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33520);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Everything from the first ? on is removed, any fragment after it included; e.g.
        // a/b?x=1#f becomes a/b, while a URL with only a fragment keeps it.
        int offset = url.indexOf('?');
        if (offset == -1) {
            return url;
        }
        return url.substring(0, offset);
    }
}
