// Stand-in for the base-network request (outside code): holds url, header list, query and form maps and body, and runs itself through OkHttp.
package com.ss.android.socialbase.basenetwork;

import com.ss.android.socialbase.basenetwork.c.ResponseBody2;
import com.ss.android.socialbase.basenetwork.model.NameValueList;
import com.ss.android.socialbase.basenetwork.model.NameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class b_2 {
    private static volatile OkHttpClient sClient;

    private String url;
    private List<NameValuePair> headerList;
    private Map<String, String> queryMap;
    private Map<String, String> fieldMap;
    private byte[] body;
    private boolean flag;
    private NameValueList responseHeaders;

    public b_2(String url) {
        this.url = url;
    }

    /** Sets the url. */
    public void c(String url) {
        this.url = url;
    }

    /** Sets the header list. */
    public void a(List<NameValuePair> headers) {
        this.headerList = headers;
    }

    /** The header list. */
    public List<NameValuePair> t() {
        return headerList;
    }

    /** Sets the query map. */
    public void d(Map<String, String> query) {
        this.queryMap = query;
    }

    /** The query map. */
    public Map<String, String> x() {
        return queryMap;
    }

    /** Sets the form-field map. */
    public void e(Map<String, String> fields) {
        this.fieldMap = fields;
    }

    /** The form-field map. */
    public Map<String, String> s() {
        return fieldMap;
    }

    /** Sets the raw body. */
    public void b(byte[] data) {
        this.body = data;
    }

    /** Sets the request flag the subclass keeps with its mode. */
    public void b(boolean value) {
        this.flag = value;
    }

    public boolean isFlag() {
        return flag;
    }

    /** The list the response headers are written to. */
    public void setNameValueList(NameValueList list) {
        this.responseHeaders = list;
    }

    public NameValueList getResponseHeaders() {
        return responseHeaders;
    }

    public String getUrl() {
        return url;
    }

    /** The query parameters, used for signing. */
    public Map<String, String> getParams() {
        return queryMap == null ? new HashMap<String, String>() : new HashMap<>(queryMap);
    }

    /** Runs the request through the registered client (or directly) for the body of a 2xx answer. */
    public String getBodyText() throws Exception {
        com.ss.android.socialbase.basenetwork.c.a client = c_2.a().getClient();
        return client != null ? client.a(this) : performForBody();
    }

    /** Runs the request through the registered client (or directly) for its text, error answers included. */
    public String getErrorText() throws Exception {
        com.ss.android.socialbase.basenetwork.c.a client = c_2.a().getClient();
        return client != null ? client.b(this) : performForText();
    }

    /** Sends the request now; the body of a 2xx answer, otherwise an IOException. */
    public String performForBody() throws Exception {
        try (Response response = call()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return response.body() == null ? null : response.body().string();
        }
    }

    /** Sends the request now; the body text whatever the status, so error answers can be read too. */
    public String performForText() throws Exception {
        try (Response response = call()) {
            return response.body() == null ? null : response.body().string();
        }
    }

    /** Runs the request and hands back the body as a stream; close it when done. */
    public ResponseBody2 executeRaw() throws Exception {
        final Response response = call();
        return new ResponseBody2() {
            @Override
            public InputStream openStream() throws IOException {
                if (response.body() == null) throw new IOException("empty body");
                return response.body().byteStream();
            }

            @Override
            public void close() {
                response.close();
            }
        };
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            synchronized (b_2.class) {
                if (sClient == null) sClient = com.ss.android.homed.localserver.ApiHost.client();
            }
        }
        return sClient;
    }

    private Response call() throws IOException {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IOException("bad url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (queryMap != null) {
            for (Map.Entry<String, String> e : new ArrayList<>(queryMap.entrySet())) {
                if (e.getKey() != null) urlBuilder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        String contentType = null;
        if (headerList != null) {
            for (NameValuePair pair : headerList) {
                if (pair == null || pair.getName() == null || pair.getValue() == null) continue;
                if ("Content-Type".equalsIgnoreCase(pair.getName())) contentType = pair.getValue();
                builder.addHeader(pair.getName(), pair.getValue());
            }
        }
        if (body != null) {
            builder.post(RequestBody.create(body, MediaType.parse(contentType == null ? "application/octet-stream" : contentType)));
        } else if (fieldMap != null && !fieldMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : fieldMap.entrySet()) {
                if (e.getKey() != null) form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.post(form.build());
        }
        Response response = client().newCall(builder.build()).execute();
        if (responseHeaders != null) {
            responseHeaders.add(new NameValuePair("response_code", String.valueOf(response.code())));
            for (String name : response.headers().names()) {
                for (String value : response.headers(name)) responseHeaders.add(new NameValuePair(name, value));
            }
        }
        return response;
    }
}
