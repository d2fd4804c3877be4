/*
 * String helpers for URL query strings. appendParam adds name=value unless the name already
 * follows "?" or "&". replaceParam copies one parameter's value under a new name through
 * appendParam. parseUri splits a URL at "?", "&" and "=" and rebuilds it through Uri.Builder,
 * returning null on empty input or any exception.
 */
package com.evsaria.android.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class UrlUtils2 {

    /**
     * 给url添加参数，避免重复添加已经存在的参数
     */
    public static String appendParam(String url, String paramName, String paramValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, paramName, paramValue}, null, changeQuickRedirect, true, 82145);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramValue)) {
            if (!TextUtils.isEmpty(paramName)) {
                if (!url.contains("&" + paramName + "=") && !url.contains("?" + paramName + "=")) {
                    if (!url.contains("?")) {
                        url = url + "?";
                    }

                    if (!url.endsWith("?")) {
                        url = url + "&";
                    }

                    url = url + paramName;
                    url = url + "=";
                    url = url + paramValue;
                    return url;
                }
            }
        }
        return url;
    }

    public static String replaceParam(String url, String oldParam, String newParam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, oldParam, newParam}, null, changeQuickRedirect, true, 82142);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(oldParam) && !TextUtils.isEmpty(newParam)) {
            // oldParam stays in the URL; only newParam is added. If getQueryParameter finds no
            // value because the match lies outside the query, the null value makes appendParam
            // return url unchanged.
            if (url.contains(oldParam + "=")) {
                Uri uri = Uri.parse(url);
                String paramValue = uri.getQueryParameter(oldParam);
                url = appendParam(url, newParam, paramValue);
                return url;
            }
        }
        return url;
    }

    public static Uri parseUri(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 82144);
        if (result.isSupported) {
            return (Uri) result.result;
        }

        Uri uri = null;

        try {
            if (!TextUtils.isEmpty(url)) {
                int index = url.indexOf("?");
                // Requires index > 0, so a string starting with "?" goes straight to Uri.parse.
                if (index > 0) {
                    // 分割通用URL和参数
                    String baseUrl = url.substring(0, index);
                    String param = url.substring(index + 1);

                    Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

                    if (!TextUtils.isEmpty(param)) {
                        String[] paramList;
                        // 分割参数
                        if (param.contains("&")) {
                            paramList = param.split("&");
                        } else {
                            paramList = new String[]{param};
                        }

                        // 对每个参数分割键值对，然后添加到builder中
                        if (paramList != null && paramList.length > 0) {
                            for (String p : paramList) {
                                if (!TextUtils.isEmpty(p)) {
                                    int i = p.indexOf("=");
                                    // Pieces without "=" or with an empty key are dropped, so
                                    // "a=1&&b" keeps only a=1.
                                    if (i >  0) {
                                        String key = p.substring(0, i);
                                        String value = p.substring(i + 1);
                                        // appendQueryParameter encodes key and value, so text
                                        // already percent-encoded in url is encoded a second time.
                                        builder.appendQueryParameter(key, value);
                                    }
                                }
                            }
                        }
                    }

                    uri = builder.build();
                } else {
                    uri = Uri.parse(url);
                }
            }
        } catch (Exception e) {
        }

        // Null when url is empty or any exception was caught above.
        return uri;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
