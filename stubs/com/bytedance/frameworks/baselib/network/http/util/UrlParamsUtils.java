// Stand-in for the network base library's UrlParamsUtils (outside code): splits a url into its base and path, moving its query into the given map.
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;
import android.util.Pair;

import java.util.Map;

public final class UrlParamsUtils {
    private UrlParamsUtils() {
    }

    /** ("scheme://authority", "/path") of url; each query parameter of url is put into queryParams. */
    public static Pair<String, String> parseUrl(String url, Map<String, String> queryParams) {
        Uri uri = Uri.parse(url);
        if (queryParams != null) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (value != null) {
                    queryParams.put(name, value);
                }
            }
        }
        String base = uri.getScheme() + "://" + uri.getEncodedAuthority();
        String path = uri.getEncodedPath();
        return new Pair<>(base, path == null || path.isEmpty() ? "/" : path);
    }
}
