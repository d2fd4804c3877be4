/*
 * Carries the outcome of one transport call (status code, reason, message, body or exception,
 * headers, timings, content length and retry count), assembled through the nested builder. Callers
 * chain the with* setters and call build(), which copies every builder field into a new instance
 * through the private constructor. Fields that are never set keep their Java defaults (0 or null),
 * and fields are package-private and not final.
 */
package com.bytedance.rpc.transport;

import com.bytedance.rpc.RpcException;

import java.util.Map;

public class TransportResult {

    /**
     * Can be overwritten by withBodyOrException when it receives an RpcException whose
     * isHttpError() is true.
     */
    int code;
    String reason;
    String message;
    /**
     * withBodyOrException fills either body or exception per call, but a second call of the other
     * kind leaves both set.
     */
    Object body;
    RpcException exception;
    Map<String, String> headers;


    /** time cost **/

    /**
     * 网络库开始接口调用时间
     */
    long startTime;

    /**
     * 整体请求结束时间
     */
    long endTime;

    /**
     * 连接完成时间
     */
    long connectTime;

    /**
     * 读完时间
     */
    long readTime;

    long contentLength;

    /**
     * 重试次数
     */
    int retryCount;

    /**
     * Reachable only through build(); it assigns the builder's headers map reference rather than
     * copying its entries.
     */
    private TransportResult(TransportResultBuilder builder) {
        this.code = builder.code;
        this.startTime = builder.startTime;
        this.readTime = builder.readTime;
        this.endTime = builder.endTime;
        this.connectTime = builder.connectTime;
        this.retryCount = builder.retryCount;
        this.reason = builder.reason;
        this.message = builder.message;
        this.contentLength = builder.contentLength;
        this.body = builder.body;
        this.exception = builder.exception;
        this.headers = builder.headers;
    }

    /**
     * Every setter stores its value without validation and returns the same builder, so calls
     * chain and a later call for the same field replaces the earlier value.
     */
    public static class TransportResultBuilder {
        int code;
        String reason;
        String message;
        Object body;
        RpcException exception;
        Map<String, String> headers;
        long startTime;
        long endTime;
        long connectTime;
        long readTime;
        long contentLength;
        int retryCount;


        public TransportResultBuilder withCode(int code) {
            this.code = code;
            return self();
        }

        public TransportResultBuilder withStartTime(long startTime){
            this.startTime = startTime;
            return self();
        }

        public TransportResultBuilder withReadTime(long readTime){
            this.readTime = readTime;
            return self();
        }

        public TransportResultBuilder withEndTime(long endTime){
            this.endTime = endTime;
            return self();
        }

        public TransportResultBuilder withConnectTime(long connectTime){
            this.connectTime = connectTime;
            return self();
        }

        public TransportResultBuilder withRetryCount(int retryCount){
            this.retryCount = retryCount;
            return self();
        }

        public TransportResultBuilder withReason(String reason){
            this.reason = reason;
            return self();
        }

        public TransportResultBuilder withMessage(String message){
            this.message = message;
            return self();
        }

        public TransportResultBuilder withContentLength(long contentLength){
            this.contentLength = contentLength;
            return self();
        }

        /**
         * Order matters: an HTTP-error RpcException with code 404 sets code to 404 and reason to
         * its message, replacing any earlier withCode or withReason, while a withCode called
         * afterwards replaces it again.
         */
        public TransportResultBuilder withBodyOrException(Object bodyOrException) {
            if (bodyOrException instanceof Throwable) {
                if (bodyOrException instanceof RpcException) {
                    this.exception = (RpcException) bodyOrException;
                    if (this.exception.isHttpError()) {
                        this.code = this.exception.getCode();
                        this.reason = this.exception.getMessage();
                    }
                } else {
                    // Any other Throwable is wrapped through RpcException.from(...).build(),
                    // leaving code and reason unchanged.
                    this.exception = RpcException.from((Throwable) bodyOrException).build();
                }
            } else {
                // Every non-Throwable value, null included, is stored as the body.
                this.body = bodyOrException;
            }
            return self();
        }

        public TransportResultBuilder withHeaders(Map<String, String> header) {
            this.headers = header;
            return self();
        }

        /**
         * Can be called repeatedly; each result is a separate instance, but all of them share the
         * builder's headers map.
         */
        public TransportResult build() {
            return new TransportResult(this);
        }

        private TransportResultBuilder self() {
            return this;
        }
    }

}
