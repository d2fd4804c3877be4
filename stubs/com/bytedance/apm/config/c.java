// Stand-in for the APM start config (outside code): app ids, versions, switches and extra headers, built through c.a().
package com.bytedance.apm.config;

import com.bytedance.services.apm.api.h;

import java.util.HashMap;
import java.util.Map;

public class c {
    public final int aid;
    public final String channel;
    public final String installId;
    public final String deviceId;
    public final String version;
    public final String updateVersionCode;
    public final long delayMs;
    public final com.bytedance.apm.core.b dynamicParams;
    public final h consumer;
    public final Map<String, String> headers;
    public final boolean[] switches;

    private c(a builder) {
        this.aid = builder.aid;
        this.channel = builder.channel;
        this.installId = builder.installId;
        this.deviceId = builder.deviceId;
        this.version = builder.version;
        this.updateVersionCode = builder.updateVersionCode;
        this.delayMs = builder.delayMs;
        this.dynamicParams = builder.dynamicParams;
        this.consumer = builder.consumer;
        this.headers = new HashMap<>(builder.headers);
        this.switches = builder.switches.clone();
    }

    public static a a() {
        return new a(0);
    }

    public static class a {
        int aid;
        String channel;
        String installId;
        String deviceId;
        String version;
        String updateVersionCode;
        long delayMs;
        com.bytedance.apm.core.b dynamicParams;
        h consumer;
        final Map<String, String> headers = new HashMap<>();
        final boolean[] switches = new boolean[5];

        private a(int unused) {
        }

        public a a(int aid) {
            this.aid = aid;
            return this;
        }

        public a e(String channel) {
            this.channel = channel;
            return this;
        }

        public a a(String installId) {
            this.installId = installId;
            return this;
        }

        public a b(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public a c(String version) {
            this.version = version;
            return this;
        }

        public a d(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public a a(boolean value) {
            switches[0] = value;
            return this;
        }

        public a b(boolean value) {
            switches[1] = value;
            return this;
        }

        public a c(boolean value) {
            switches[2] = value;
            return this;
        }

        public a d(boolean value) {
            switches[3] = value;
            return this;
        }

        public a e(boolean value) {
            switches[4] = value;
            return this;
        }

        public a a(long delayMs) {
            this.delayMs = delayMs;
            return this;
        }

        public a a(com.bytedance.apm.core.b params) {
            this.dynamicParams = params;
            return this;
        }

        public a a(h consumer) {
            this.consumer = consumer;
            return this;
        }

        public a a(String key, String value) {
            if (key != null) headers.put(key, value);
            return this;
        }

        public c a() {
            return new c(this);
        }
    }
}
