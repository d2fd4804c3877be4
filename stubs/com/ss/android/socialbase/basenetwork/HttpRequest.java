// Stand-in for the base-network simple request (outside code): a GET or POST through OkHttp that answers the body text.
package com.ss.android.socialbase.basenetwork;

import com.bytedance.frameworks.baselib.network.http.e;
import com.ss.android.socialbase.basenetwork.model.NameValuePair;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    private static final OkHttpClient CLIENT = com.ss.android.homed.localserver.ApiHost.client();

    private final String url;
    private boolean addCommonParams;
    private long timeoutMillis;
    private int maxLength;
    private byte[] body;
    private String contentType;
    private List<NameValuePair> headers;

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest needAddCommonParams(boolean add) {
        this.addCommonParams = add;
        return this;
    }

    public HttpRequest timeout(long millis) {
        this.timeoutMillis = millis;
        return this;
    }

    public HttpRequest maxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public HttpRequest body(byte[] body) {
        this.body = body;
        return this;
    }

    public HttpRequest contentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpRequest headers(List<NameValuePair> headers) {
        this.headers = headers;
        return this;
    }

    public String doGet() throws IOException {
        return execute(false);
    }

    public String doPost() throws IOException {
        return execute(true);
    }

    private String execute(boolean post) throws IOException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IOException("bad url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (addCommonParams) {
            Map<String, String> params = new LinkedHashMap<>();
            e.a(params, true);
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) urlBuilder.addQueryParameter(p.getKey(), p.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (NameValuePair pair : headers) {
                if (pair != null && pair.getName() != null && pair.getValue() != null) builder.addHeader(pair.getName(), pair.getValue());
            }
        }
        if (post) {
            MediaType type = MediaType.parse(contentType == null ? "application/octet-stream" : contentType);
            builder.post(RequestBody.create(body == null ? new byte[0] : body, type));
        }
        OkHttpClient client = CLIENT;
        if (timeoutMillis > 0) {
            client = CLIENT.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            String text = response.body() == null ? "" : response.body().string();
            if (maxLength > 0 && text.length() > maxLength) throw new IOException("response longer than " + maxLength);
            return text;
        }
    }
}
