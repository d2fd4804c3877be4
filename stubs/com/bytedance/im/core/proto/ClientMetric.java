// Stand-in for IM SDK proto message ClientMetric (outside code): a plain data holder with a builder; one metric (type, key, value, tags).
package com.bytedance.im.core.proto;

import java.util.Map;

public class ClientMetric implements java.io.Serializable {
    public int metric_type;
    public String k;
    public long v;
    public Map<String, String> tags;

    public static class Builder {
        private final ClientMetric built = new ClientMetric();

        public Builder metric_type(int value) {
            built.metric_type = value;
            return this;
        }

        public Builder k(String value) {
            built.k = value;
            return this;
        }

        public Builder v(long value) {
            built.v = value;
            return this;
        }

        public Builder tags(Map<String, String> value) {
            built.tags = value;
            return this;
        }

        public ClientMetric build() {
            return built;
        }
    }
}
