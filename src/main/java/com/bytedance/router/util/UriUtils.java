/*
 * Static helpers that parse URL strings with android.net.Uri to add a missing scheme, strip the
 * query, test hierarchy, check a scheme against a RouteConfig's main and backup schemes, and read
 * query parameters into a map. Each method runs the PatchProxy check first and returns the proxy's
 * result when it is supported. Opaque URLs, which have a scheme with no slash after the colon,
 * give null, false or an empty map, except in completeUrl, which returns them unchanged.
 */
package com.bytedance.router.util;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.RouteConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UriUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 补全URL，如果URL未携带Scheme
     *
     * @param scheme 用于补全的 scheme
     * @param url 待补全的 URL，以 // 开头时只补 scheme 和冒号
     */
    public static String completeUrl(String scheme, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scheme, url}, null, changeQuickRedirect, true, 24898);
        if (result.isSupported) {
            return (String) result.result;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme())) {
            if (url.startsWith("//")) {
                url = scheme + ":" + url;
            } else {
                url = scheme + "://" + url;
            }
        }
        return url;
    }

    /**
     * 获取 URL 的 Authority 和 Path
     */
    public static String getAuthorityAndPath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 24903);
        if (result.isSupported) {
            return (String) result.result;
        }
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            if (!TextUtils.isEmpty(uri.getScheme())) {
                return "//" + uri.getAuthority() + uri.getPath();
            } else {
                return url;
            }
        }
        return null;
    }

    /**
     * 取消 url 中的 query params
     */
    public static String getUrlWithoutQuery(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 24904);
        if (result.isSupported) {
            return (String) result.result;
        }
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            if (!TextUtils.isEmpty(uri.getScheme())) {
                return new StringBuilder(uri.getScheme())
                        .append("://")
                        .append(uri.getAuthority())
                        .append(uri.getPath()).toString();
            } else {
                return "//" + uri.getAuthority() + uri.getPath();
            }
        }
        return null;
    }

    /**
     * 判断是否为 Hierarchical
     */
    public static boolean isHierarchical2(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 24900);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null or empty input gives false before any parsing.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical();
    }

    /**
     * 判断 url 的 scheme 是否与配置的 scheme 匹配
     */
    public static boolean matchesScheme(String url, RouteConfig routeConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, routeConfig}, null, changeQuickRedirect, true, 24902);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return false;
        }
        // A URL without a scheme, such as "//home/feed", is accepted.
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return true;
        }
        // The comparison is case-sensitive; the main scheme is tried first, then each backup in
        // order.
        if (scheme.equals(routeConfig.getScheme())) {
            return true;
        }
        String[] backUpSchemes = routeConfig.getBackupSchemes();
        // A null or empty backup list just means there are no extra schemes.
        if (backUpSchemes != null && backUpSchemes.length > 0) {
            for (String backUpScheme : backUpSchemes) {
                if (scheme.equals(backUpScheme)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取 Url 中的 queryParams
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> parseQueryParams(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 24901);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // Empty input is logged as an error but still yields an empty map, as do opaque URLs;
        // Collections.emptyMap is immutable, unlike the HashMap returned otherwise.
        if (TextUtils.isEmpty(url)) {
            LogUtil.error("Slice url params but the url is null!!!");
            return Collections.emptyMap();
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return Collections.emptyMap();
        }
        // Each name appears once even if it repeats, and getQueryParameter returns its first
        // value, decoded, so "?a=1&a=2" gives {a=1}.
        Iterator<String> it = uri.getQueryParameterNames().iterator();
        Map<String, String> params = new HashMap<>();
        while (it.hasNext()) {
            String key = it.next();
            // A parameter without a name, as in "?=5", is skipped.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = uri.getQueryParameter(key);
            // Null becomes an empty string, so every value in the map is non-null.
            if (value == null) value = "";
            params.put(key, value);
        }
        return params;
    }
}
