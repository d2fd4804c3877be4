// Stand-in for the account SDK cookie helper (outside code): a(host, name) reads one cookie of the host from the WebView cookie store.
package com.bytedance.sdk.account.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

public class f {
    public static String a(String host, String name) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(name)) {
            return "";
        }
        String url = host.startsWith("http") ? host : "https://" + host;
        String cookies;
        try {
            cookies = CookieManager.getInstance().getCookie(url);
        } catch (Throwable t) {
            return "";
        }
        if (cookies == null) {
            return "";
        }
        for (String part : cookies.split(";")) {
            String kv = part.trim();
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(name)) {
                return kv.substring(eq + 1);
            }
        }
        return "";
    }
}
