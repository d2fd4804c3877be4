// Stand-in for the ies jsbridge2 call message (outside code): one call from the page, made with a builder.
package com.bytedance.ies.web.jsbridge2;

public class JsCall {
    private String methodName;
    private String params;
    private String jsSdk;
    private String type;
    private String callbackId;
    private String namespace;

    public static Builder builder() {
        return new Builder();
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParams() {
        return params;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getNamespace() {
        return namespace;
    }

    public static class Builder {
        private final JsCall call = new JsCall();

        public Builder methodName(String value) {
            call.methodName = value;
            return this;
        }

        public Builder params(String value) {
            call.params = value;
            return this;
        }

        public Builder jsSdk(String value) {
            call.jsSdk = value;
            return this;
        }

        public Builder type(String value) {
            call.type = value;
            return this;
        }

        public Builder callbackId(String value) {
            call.callbackId = value;
            return this;
        }

        public Builder namespace(String value) {
            call.namespace = value;
            return this;
        }

        public JsCall build() {
            return call;
        }
    }
}
