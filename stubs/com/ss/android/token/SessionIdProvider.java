// Stand-in for the account token SDK's session header source (outside code): keeps the session token a host sends back (x-tt-token) and adds it to later requests to that host.
package com.ss.android.token;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionIdProvider {
    private static final String TOKEN_HEADER = "x-tt-token";
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private static String host(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    /** The headers to add to a request to url: the host's session token, if one was received. */
    public static Map<String, String> getHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        String host = host(url);
        String token = host == null ? null : TOKENS.get(host);
        if (!TextUtils.isEmpty(token)) {
            headers.put(TOKEN_HEADER, token);
        }
        return headers;
    }

    /** Takes the session token from a response's headers; an empty token ends the host's session. */
    public static void onResponseHeaders(String url, List<TokenHeader> headers) {
        String host = host(url);
        if (host == null || headers == null) {
            return;
        }
        for (TokenHeader header : headers) {
            if (header != null && TOKEN_HEADER.equalsIgnoreCase(header.getName())) {
                if (TextUtils.isEmpty(header.getValue())) {
                    TOKENS.remove(host);
                } else {
                    TOKENS.put(host, header.getValue());
                }
            }
        }
    }
}
