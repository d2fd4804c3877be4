// Stand-in for the ttnet url splitter (outside code): splits a url into (scheme://host, path) and moves its query into a map.
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;
import android.util.Pair;

import java.util.Map;

public class i {
    public static Pair<String, String> a(String url, Map<String, String> queryOut) {
        if (url == null || url.length() == 0) return null;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) return null;
        String base = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        String path = uri.getEncodedPath();
        if (path == null || path.length() == 0) path = "/";
        if (queryOut != null) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                queryOut.put(name, value == null ? "" : value);
            }
        }
        return new Pair<>(base, path);
    }
}
