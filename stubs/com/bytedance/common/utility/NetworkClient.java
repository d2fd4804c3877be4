// Stand-in for the common utility NetworkClient (outside code): the replaceable HTTP client; the default posts through OkHttp.
package com.bytedance.common.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkClient {
    private static volatile NetworkClient sDefault;
    private static volatile OkHttpClient sOkHttp;

    public static class RequestExtra {
        public boolean isAppLogReqKindAsync;
    }

    public static NetworkClient getDefault() {
        if (sDefault == null) {
            synchronized (NetworkClient.class) {
                if (sDefault == null) sDefault = new NetworkClient();
            }
        }
        return sDefault;
    }

    public static void setDefault(NetworkClient client) {
        sDefault = client;
    }

    public static byte[] compressWithgzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        try {
            gzip.write(data);
        } finally {
            gzip.close();
        }
        return bos.toByteArray();
    }

    public String get(String url) throws CommonHttpException {
        return get(url, null);
    }

    public String get(String url, Map<String, String> headers) throws CommonHttpException {
        byte[] body = execute(url, null, headers);
        return body == null ? null : new String(body);
    }

    public String post(String url, byte[] data, Map<String, String> headers, RequestExtra extra) throws CommonHttpException {
        byte[] body = execute(url, data == null ? new byte[0] : data, headers);
        return body == null ? null : new String(body);
    }

    public byte[] postDataStream(String url, byte[] data, Map<String, String> headers, RequestExtra extra) throws CommonHttpException {
        return execute(url, data == null ? new byte[0] : data, headers);
    }

    private static OkHttpClient okHttp() {
        if (sOkHttp == null) {
            synchronized (NetworkClient.class) {
                if (sOkHttp == null) sOkHttp = com.ss.android.homed.localserver.ApiHost.client();
            }
        }
        return sOkHttp;
    }

    /** GET when data is null, otherwise POST of data; returns the body of a 2xx response. */
    private static byte[] execute(String url, byte[] data, Map<String, String> headers) throws CommonHttpException {
        Request.Builder builder = new Request.Builder().url(url);
        String contentType = null;
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() == null || h.getValue() == null) continue;
                if ("Content-Type".equalsIgnoreCase(h.getKey())) contentType = h.getValue();
                builder.header(h.getKey(), h.getValue());
            }
        }
        if (data != null) {
            builder.post(RequestBody.create(data, contentType == null ? null : MediaType.parse(contentType)));
        }
        try (Response response = okHttp().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new CommonHttpException(response.code(), response.message());
            }
            return response.body() == null ? null : response.body().bytes();
        } catch (IOException e) {
            throw new CommonHttpException(0, e.getMessage());
        }
    }
}
