// Stand-in for the GeckoX client config (outside code): the values set on its builder
package com.bytedance.geckox;

import android.content.Context;

public class d_2 {
    public final Context context;
    public String host;
    public long appId;
    public String appVersion;
    public com.bytedance.geckox.e.d netWork;
    public com.bytedance.geckox.statistic.a_2 statistic;
    public boolean flag;
    public String region;
    public String[] accessKeys;
    public String[] allAccessKeys;
    public String deviceId;

    private d_2(a b) {
        context = b.context; host = b.host; appId = b.appId; appVersion = b.appVersion; netWork = b.netWork;
        statistic = b.statistic; flag = b.flag; region = b.region; accessKeys = b.accessKeys;
        allAccessKeys = b.allAccessKeys; deviceId = b.deviceId;
    }

    public static class a {
        private final Context context;
        private String host;
        private long appId;
        private String appVersion;
        private com.bytedance.geckox.e.d netWork;
        private com.bytedance.geckox.statistic.a_2 statistic;
        private boolean flag;
        private String region;
        private String[] accessKeys;
        private String[] allAccessKeys;
        private String deviceId;

        public a(Context context) { this.context = context; }
        public a c(String host) { this.host = host; return this; }
        public a a(long appId) { this.appId = appId; return this; }
        public a a(String appVersion) { this.appVersion = appVersion; return this; }
        public a a(com.bytedance.geckox.e.d netWork) { this.netWork = netWork; return this; }
        public a a(com.bytedance.geckox.statistic.a_2 statistic) { this.statistic = statistic; return this; }
        public a b(boolean flag) { this.flag = flag; return this; }
        public a d(String region) { this.region = region; return this; }
        public a b(String[] keys) { this.accessKeys = keys; return this; }
        public a a(String[] keys) { this.allAccessKeys = keys; return this; }
        public a b(String deviceId) { this.deviceId = deviceId; return this; }
        public d_2 a() { return new d_2(this); }
    }
}
