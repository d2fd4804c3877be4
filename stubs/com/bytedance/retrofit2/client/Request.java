// Stand-in for the retrofit2 client Request (outside code): method, url, headers, body and the extra info given.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final Object extraInfo;

    public Request(String method, String url, List<Header> headers, TypedOutput body, Object extraInfo) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.<Header>emptyList() : Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
        this.extraInfo = extraInfo;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public Header getFirstHeader(String name) {
        for (Header h : headers) {
            if (h.getName() != null && h.getName().equalsIgnoreCase(name)) return h;
        }
        return null;
    }

    public TypedOutput getBody() {
        return body;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    /** A copy of this request with another url. */
    public Request withUrl(String newUrl) {
        return new Request(method, newUrl, headers, body, extraInfo);
    }

    /** A copy of this request with other headers. */
    public Request withHeaders(List<Header> newHeaders) {
        return new Request(method, url, newHeaders, body, extraInfo);
    }

    /** A builder that starts from this request. */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final String method;
        private final String url;
        private List<Header> headers;
        private final TypedOutput body;
        private final Object extraInfo;

        Builder(Request request) {
            this.method = request.method;
            this.url = request.url;
            this.headers = request.headers;
            this.body = request.body;
            this.extraInfo = request.extraInfo;
        }

        /** Replaces all headers. */
        public Builder headers(List<Header> headers) {
            this.headers = headers;
            return this;
        }

        public Request build() {
            return new Request(method, url, headers, body, extraInfo);
        }
    }
}
