// Stand-in for the APM SDK's HTTP response (outside code): the status code, the response headers and the body bytes.
package com.bytedance.services.apm.api;

import java.util.Map;

public class HttpResponse {
    private final int statusCode;
    private final Map<String, String> headers;
    private final byte[] body;

    public HttpResponse(int statusCode, byte[] body) {
        this(statusCode, null, body);
    }

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getResponseBytes() {
        return body;
    }
}
