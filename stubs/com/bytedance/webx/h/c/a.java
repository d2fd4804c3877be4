// Stand-in for the webx WebView pool entry configuration (outside code): factory, image blocking and pool size for one WebView kind.
package com.bytedance.webx.h.c;

public class a {
    public final boolean blockNetworkImage;
    public final com.bytedance.webx.h.a.c factory;
    public final int poolSize;

    private a(Builder builder) {
        this.blockNetworkImage = builder.blockNetworkImage;
        this.factory = builder.factory;
        this.poolSize = builder.poolSize;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        boolean blockNetworkImage;
        com.bytedance.webx.h.a.c factory;
        int poolSize;

        public Builder a(boolean blockNetworkImage) {
            this.blockNetworkImage = blockNetworkImage;
            return this;
        }

        public Builder a(com.bytedance.webx.h.a.c factory) {
            this.factory = factory;
            return this;
        }

        public Builder a(int poolSize) {
            this.poolSize = poolSize;
            return this;
        }

        public com.bytedance.webx.h.c.a a() {
            return new com.bytedance.webx.h.c.a(this);
        }
    }
}
