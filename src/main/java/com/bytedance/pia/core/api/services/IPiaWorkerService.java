/*
 * Groups three unchecked exception types for worker failures; only NoJSRuntimeException carries a
 * cause.
 */
package com.bytedance.pia.core.api.services;

public interface IPiaWorkerService {
    // 默认的worker url不支持
    class UrlUnsupportedException extends RuntimeException {
    }

    // 没有setting JSRuntime
    class DisableBySettingException extends RuntimeException {
    }

    // 添加setting JSRuntime失败
    class NoJSRuntimeException extends RuntimeException {
        /**
         * Keeps the underlying failure as the cause so it stays visible in stack traces.
         */
        public NoJSRuntimeException(Throwable throwable) {
            super(throwable);
        }
    }
}
