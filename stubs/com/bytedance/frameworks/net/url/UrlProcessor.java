// Stand-in for the frameworks SDK's URL processor (outside code): no URL rewrite rules or extra headers are configured, so the URL goes out as given.
package com.bytedance.frameworks.net.url;

import android.util.Pair;

import java.util.List;

public class UrlProcessor {
    public static String processUrl(String url, List<Pair<String, String>> extraHeaders) {
        return url;
    }
}
