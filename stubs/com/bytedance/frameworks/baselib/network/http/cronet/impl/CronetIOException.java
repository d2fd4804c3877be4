// Stand-in for ttnet's Cronet I/O error (outside code): a failed request with its status code, trace id, request log
// and the request's headers. The stand-in network (OkHttp) raises plain IOExceptions, so none is thrown here.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

public class CronetIOException extends IOException {
    public static class RequestInfo {
        public String requestHeaders;
        public String responseHeaders;
        public Object extraInfo;
    }

    private final int statusCode;
    private final String traceCode;
    private final String requestLog;
    private final RequestInfo requestInfo;

    public CronetIOException(String message, int statusCode, String traceCode, String requestLog, RequestInfo requestInfo) {
        super(message);
        this.statusCode = statusCode;
        this.traceCode = traceCode;
        this.requestLog = requestLog;
        this.requestInfo = requestInfo;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public String getRequestLog() {
        return requestLog;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}
