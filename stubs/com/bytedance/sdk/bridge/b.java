// Stand-in for the JS bridge SDK's configuration (outside code, obfuscated name b) and its builder: debug and switch flags and the monitor callback.
package com.bytedance.sdk.bridge;

public class b {
    public boolean debug;
    public boolean[] flags = new boolean[3];
    public com.bytedance.sdk.bridge.api.a monitor;

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final b config = new b();

        public Builder a(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder b(boolean flag) {
            config.flags[0] = flag;
            return this;
        }

        public Builder c(boolean flag) {
            config.flags[1] = flag;
            return this;
        }

        public Builder d(boolean flag) {
            config.flags[2] = flag;
            return this;
        }

        public Builder a(com.bytedance.sdk.bridge.api.a monitor) {
            config.monitor = monitor;
            return this;
        }

        public b a() {
            return config;
        }
    }
}
