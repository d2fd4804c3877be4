// Stand-in for the RPC SDK's RpcException (outside code): a failed call with its error code, made from the throwable through the registered converters.
package com.bytedance.rpc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RpcException extends Exception {
    private static final List<Converter> converters = new CopyOnWriteArrayList<>();

    private final int code;
    private final boolean httpError;

    private RpcException(Builder builder) {
        super(builder.message, builder.cause);
        this.code = builder.code;
        this.httpError = builder.httpError;
    }

    public int getCode() {
        return code;
    }

    public boolean isHttpError() {
        return httpError;
    }

    public static void addConverter(Converter converter) {
        if (converter != null) {
            converters.add(converter);
        }
    }

    /** A builder for the throwable, filled in by every registered converter in turn. */
    public static Builder from(Throwable throwable) {
        Builder builder = new Builder();
        builder.cause = throwable;
        builder.message = throwable == null ? null : throwable.getMessage();
        for (Converter converter : converters) {
            converter.convert(throwable, builder);
        }
        return builder;
    }

    public interface Converter {
        void convert(Throwable throwable, Builder builder);
    }

    public static class Builder {
        private Throwable cause;
        private String message;
        private int code;
        private boolean httpError;

        public Builder setHttpError(boolean httpError) {
            this.httpError = httpError;
            return this;
        }

        public Builder setError(int code, String message) {
            this.code = code;
            this.message = message;
            return this;
        }

        public RpcException build() {
            return new RpcException(this);
        }
    }
}
