// Stand-in for the network base library's UrlBuilder (outside code): appends query parameters to a base url.
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public UrlBuilder(String url) {
        this.url = url;
    }

    public void addParam(String name, int value) {
        params.put(name, String.valueOf(value));
    }

    public void addParam(String name, long value) {
        params.put(name, String.valueOf(value));
    }

    public void addParam(String name, double value) {
        params.put(name, String.valueOf(value));
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public String build() {
        if (params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }
}
