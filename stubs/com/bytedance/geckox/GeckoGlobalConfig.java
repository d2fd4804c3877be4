// Stand-in for the GeckoX offline-package SDK's global config (outside code): holds the values set on its builder
package com.bytedance.geckox;

import android.content.Context;

public class GeckoGlobalConfig {
    public enum ENVType { PROD, TEST, BOE }

    private final Context context;
    private final ENVType env;
    private final String region;
    private final long appId;
    private final String appVersion;
    private final String deviceId;
    private final String host;
    private final com.bytedance.geckox.e.d netWork;
    private final com.bytedance.geckox.statistic.a_2 statisticMonitor;

    private GeckoGlobalConfig(Builder b) {
        context = b.context;
        env = b.env;
        region = b.region;
        appId = b.appId;
        appVersion = b.appVersion;
        deviceId = b.deviceId;
        host = b.host;
        netWork = b.netWork;
        statisticMonitor = b.statisticMonitor;
    }

    public Context getContext() { return context; }
    public ENVType getEnv() { return env; }
    public String getRegion() { return region; }
    public long getAppId() { return appId; }
    public String getAppVersion() { return appVersion; }
    public String getDeviceId() { return deviceId; }
    public String getHost() { return host; }
    public com.bytedance.geckox.e.d getNetWork() { return netWork; }
    public com.bytedance.geckox.statistic.a_2 getStatisticMonitor() { return statisticMonitor; }

    public static class Builder {
        private final Context context;
        private ENVType env = ENVType.PROD;
        private String region;
        private long appId;
        private String appVersion;
        private String deviceId;
        private String host;
        private com.bytedance.geckox.e.d netWork;
        private com.bytedance.geckox.statistic.a_2 statisticMonitor;

        public Builder(Context context) { this.context = context; }
        public Builder env(ENVType env) { this.env = env; return this; }
        public Builder region(String region) { this.region = region; return this; }
        public Builder appId(long appId) { this.appId = appId; return this; }
        public Builder appVersion(String appVersion) { this.appVersion = appVersion; return this; }
        public Builder deviceId(String deviceId) { this.deviceId = deviceId; return this; }
        public Builder host(String host) { this.host = host; return this; }
        public Builder netStack(com.bytedance.geckox.e.d netWork) { this.netWork = netWork; return this; }
        public Builder statisticMonitor(com.bytedance.geckox.statistic.a_2 monitor) { this.statisticMonitor = monitor; return this; }
        public GeckoGlobalConfig build() { return new GeckoGlobalConfig(this); }
    }
}
