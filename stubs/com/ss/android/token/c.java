// Stand-in for the account token SDK (outside code): keeps the token config and parses query maps; without sign-in there is no session id.
package com.ss.android.token;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class c {
    private static volatile a sConfig;

    private static volatile java.util.List<String> sShareCookieHosts;

    /** Sets the hosts that share the session cookie. */
    public static void a(java.util.List<String> hosts) {
        sShareCookieHosts = hosts;
    }

    public static java.util.List<String> getShareCookieHosts() {
        return sShareCookieHosts;
    }

    public static void a(Context context, a config) {
        sConfig = config;
    }

    /** The query parameters of url as a name-to-value map (empty for a url without a query). */
    public static Map<String, String> a(String url) {
        Map<String, String> result = new HashMap<>();
        if (url == null) {
            return result;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return result;
        }
        for (String name : uri.getQueryParameterNames()) {
            result.put(name, uri.getQueryParameter(name));
        }
        return result;
    }

    /** Forgets the session of the signed-in user on logout; the stand-in holds none. */
    public static void a() {
    }

    public static String b() {
        return "";
    }
}
