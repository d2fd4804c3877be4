// Stand-in for the APM init config (outside code): built through b.t().
package com.bytedance.apm.config;

public class b {
    public final boolean flagB;
    public final boolean flagA;
    public final int interval;
    public final com.bytedance.apm.launch.c launchConfig;

    private b(a builder) {
        this.flagB = builder.flagB;
        this.flagA = builder.flagA;
        this.interval = builder.interval;
        this.launchConfig = builder.launchConfig;
    }

    public static a t() {
        return new a(0);
    }

    public static class a {
        boolean flagB;
        boolean flagA;
        int interval;
        com.bytedance.apm.launch.c launchConfig;

        private a(int unused) {
        }

        public a b(boolean value) {
            flagB = value;
            return this;
        }

        public a a(int value) {
            interval = value;
            return this;
        }

        public a a(boolean value) {
            flagA = value;
            return this;
        }

        public a a(com.bytedance.apm.launch.c config) {
            launchConfig = config;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
