// Stand-in for the APM launch-trace config (outside code): flags and the max trace time, built through c.a().
package com.bytedance.apm.launch;

public class c {
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    public final long maxTraceMs;

    private c(a b) {
        this.flagA = b.flagA;
        this.flagB = b.flagB;
        this.flagC = b.flagC;
        this.flagD = b.flagD;
        this.maxTraceMs = b.maxTraceMs;
    }

    public static a a() {
        return new a(0);
    }

    public static class a {
        boolean flagA;
        boolean flagB;
        boolean flagC;
        boolean flagD;
        long maxTraceMs;

        private a(int unused) {
        }

        public a a() {
            flagA = true;
            return this;
        }

        public a b() {
            flagB = true;
            return this;
        }

        public a c() {
            flagC = true;
            return this;
        }

        public a d() {
            flagD = true;
            return this;
        }

        public a a(long maxTraceMs) {
            this.maxTraceMs = maxTraceMs;
            return this;
        }

        public c e() {
            return new c(this);
        }
    }
}
