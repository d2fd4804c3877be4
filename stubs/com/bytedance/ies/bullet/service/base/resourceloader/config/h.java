// Stand-in for the Bullet resource-loader config (outside code): host, region, prefixes, app identity and Gecko settings
package com.bytedance.ies.bullet.service.base.resourceloader.config;

import java.util.List;
import java.util.Map;

public class h {
    public final String host;
    public final String region;
    public final List<String> prefixes;
    public final String appId;
    public final String appVersion;
    public final String deviceId;
    public final GeckoConfig geckoConfig;
    public final Map<String, GeckoConfig> geckoConfigs;
    public final com.bytedance.ies.bullet.a.a appInfo;
    public final Object extra;
    public final com.bytedance.geckox.e.a netImpl;
    private boolean debug;
    private int maxSize;
    private String rootDir;
    private boolean cacheEnabled;

    public h(String host, String region, List<String> prefixes, String appId, String appVersion, String deviceId,
             GeckoConfig geckoConfig, Map<String, GeckoConfig> geckoConfigs, com.bytedance.ies.bullet.a.a appInfo,
             Object extra, com.bytedance.geckox.e.a netImpl) {
        this.host = host;
        this.region = region;
        this.prefixes = prefixes;
        this.appId = appId;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.geckoConfig = geckoConfig;
        this.geckoConfigs = geckoConfigs;
        this.appInfo = appInfo;
        this.extra = extra;
        this.netImpl = netImpl;
    }

    public h(String host, String region, List<String> prefixes, String appId, String appVersion, String deviceId,
             GeckoConfig geckoConfig, Map<String, GeckoConfig> geckoConfigs, com.bytedance.ies.bullet.a.a appInfo) {
        this(host, region, prefixes, appId, appVersion, deviceId, geckoConfig, geckoConfigs, appInfo, null, null);
    }

    public void b(boolean debug) { this.debug = debug; }
    public void a(int maxSize) { this.maxSize = maxSize; }
    public void c(String rootDir) { this.rootDir = rootDir; }
    public void a(boolean cacheEnabled) { this.cacheEnabled = cacheEnabled; }

    public boolean isDebug() { return debug; }
    public int getMaxSize() { return maxSize; }
    public String getRootDir() { return rootDir; }
    public boolean isCacheEnabled() { return cacheEnabled; }
}
