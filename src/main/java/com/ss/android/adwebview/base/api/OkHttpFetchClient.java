/*
 * Fetches URLs over HTTP through one OkHttpClient, which whichever method runs first creates and
 * both then share. fetchStream hands the response body stream to a callback, and fetch returns a
 * response body as a string or null.
 */
package com.ss.android.adwebview.base.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

import com.ss.android.ad.utils.UrlUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

public class OkHttpFetchClient implements FetchClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    private OkHttpClient client;

    @Override
    public void fetchStream(String url, StreamCallback callback) throws Exception {
        if (PatchProxy.proxy(new Object[]{url, callback}, this, changeQuickRedirect, false, 34118).isSupported) {
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        Response response = null;
        // A failed request is printed and leaves response null, so the callback still runs, with a
        // null stream.
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (response != null && response.body() != null) {
                // The stream is only valid inside onStream, because the finally block closes the
                // response right after.
                callback.onStream(response.body().byteStream());
            } else {
                callback.onStream(null);
            }
        } finally {
            Util.closeQuietly(response);
        }
    }

    @Override
    public String fetch(String hostKey, String path, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hostKey, path, params}, this, changeQuickRedirect, false, 34117);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        Response response = null;
        try {
            // path is appended to a fixed base address, and then params are added as a query
            // string.
            String url = "https://api.example" + path;
            String fullUrl = UrlUtils.appendQueryParams(url, params);
            response = client.newCall(new Request.Builder().url(fullUrl).build()).execute();
            final ResponseBody body = response.body();
            // A non-success status, a missing body or any exception gives null.
            if (response.isSuccessful() && body != null) {
                return body.string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(response);
        }
        return null;
    }
}
