/*
 * Gates preload lookups behind the enabled flag and supplies the headers attached to served
 * preload responses. The first addHeaders call with no provider builds the headers from the
 * settings JSON and keeps them in a HeaderSource. Each later call copies that map into a fresh
 * HashMap and sets it on the response.
 */
package com.ss.android.adpreload;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceResponse;

import com.ss.android.adpreload.header.HeaderSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ResponseHeaderInjector {

    private static volatile HeaderSource headerProvider;

    private static volatile boolean enabled;
    private static JSONObject settings;

    /**
     * Returns null while disabled, so the cache singleton is not even created.
     */
    public static PreloadResponse loadResponse(String url, long id) {
        if (!enabled) {
            return null;
        }
        return PreloadCache.getInstance().loadResponse(url, id);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static WebResourceResponse addHeaders(WebResourceResponse response) {
        Map<String, String> headers = new HashMap<>();
        if (headerProvider == null) {
            loadSettings();
        }
        if (hasHeaderSettings()) {
            headers.putAll(headerProvider.getHeaders());
        }
        response.setResponseHeaders(headers);
        return response;
    }

    // Headers come from the "response_headers_settings" object; without it, CORS is opened for all origins.
    private static void loadSettings() {
        final Map<String, String> headers = new HashMap<>();
        try {
            // Example: {"response_headers_settings":{"X-A":"1"}} yields only X-A: 1, and the
            // all-origins CORS header is not added alongside it.
            if (settings != null && settings.has("response_headers_settings")) {
                JSONObject responseHeadersSettings = settings.optJSONObject("response_headers_settings");
                Iterator<String> it = responseHeadersSettings.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    headers.put(key, responseHeadersSettings.getString(key));
                }
            } else {
                headers.put("Access-Control-Allow-Origin", "*");
            }
        } catch (Exception e) {
            // A failure partway through keeps the keys copied so far, and the provider is still
            // installed below, so the settings are not read again.
            e.printStackTrace();
        }
        headerProvider = new HeaderSource() {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
    }

    private static boolean hasHeaderSettings() {
        return headerProvider != null && headerProvider.getHeaders() != null;
    }
}
