package com.ss.android.homed.shell.applog.network;

import com.bytedance.common.utility.NetworkClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's default NetworkClient for the log and push SDKs: plain HTTP over OkHttp, with the
 * given headers sent on each request.
 */
public class SSNetworkClient extends NetworkClient {

    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .build();

    public String get(String url, Map<String, String> headers, NetworkClient.RequestExtra extra) throws Exception {
        byte[] body = execute(buildRequest(url, headers).get().build());
        return body == null ? null : new String(body, "UTF-8");
    }

    public String post(String url, byte[] data, Map<String, String> headers, NetworkClient.RequestExtra extra) throws Exception {
        byte[] body = postDataStream(url, data, headers, extra);
        return body == null ? null : new String(body, "UTF-8");
    }

    public byte[] postDataStream(String url, byte[] data, Map<String, String> headers, NetworkClient.RequestExtra extra) throws Exception {
        String contentType = headers != null ? headers.get("Content-Type") : null;
        RequestBody requestBody = RequestBody.create(data != null ? data : new byte[0],
                MediaType.parse(contentType != null ? contentType : DEFAULT_CONTENT_TYPE));
        return execute(buildRequest(url, headers).post(requestBody).build());
    }

    private Request.Builder buildRequest(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return builder;
    }

    private byte[] execute(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new RuntimeException("http " + response.code() + " for " + request.url());
            }
            ResponseBody body = response.body();
            return body != null ? body.bytes() : null;
        }
    }
}
