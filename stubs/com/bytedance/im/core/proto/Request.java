// Stand-in for IM SDK proto message Request (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class Request implements java.io.Serializable {
    public long sequence_id;
    public String sdk_version;
    public String token;
    public Refer refer;
    public String device_id;
    public int inbox_type;
    public String build_number;
    public int channel;
    public String device_platform;
    public String device_type;
    public String os_version;
    public String version_code;
    public int cmd;
    public RequestBody body;
    public Map<String, String> headers;
    public AuthType auth_type;

    public static class Builder {
        private final Request built = new Request();

        public Builder sequence_id(long value) {
            built.sequence_id = value;
            return this;
        }

        public Builder sdk_version(String value) {
            built.sdk_version = value;
            return this;
        }

        public Builder token(String value) {
            built.token = value;
            return this;
        }

        public Builder refer(Refer value) {
            built.refer = value;
            return this;
        }

        public Builder device_id(String value) {
            built.device_id = value;
            return this;
        }

        public Builder inbox_type(int value) {
            built.inbox_type = value;
            return this;
        }

        public Builder build_number(String value) {
            built.build_number = value;
            return this;
        }

        public Builder channel(int value) {
            built.channel = value;
            return this;
        }

        public Builder device_platform(String value) {
            built.device_platform = value;
            return this;
        }

        public Builder device_type(String value) {
            built.device_type = value;
            return this;
        }

        public Builder os_version(String value) {
            built.os_version = value;
            return this;
        }

        public Builder version_code(String value) {
            built.version_code = value;
            return this;
        }

        public Builder cmd(int value) {
            built.cmd = value;
            return this;
        }

        public Builder body(RequestBody value) {
            built.body = value;
            return this;
        }

        public Builder headers(Map<String, String> value) {
            built.headers = value;
            return this;
        }

        public Builder auth_type(AuthType value) {
            built.auth_type = value;
            return this;
        }

        public Request build() {
            return built;
        }
    }

    /** Java serialization stands in for the proto encoding. */
    public byte[] encode() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(this);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
