// Stand-in for the Bullet Gecko config (outside code): access key, offline dir and loader settings
package com.bytedance.ies.bullet.service.base.resourceloader.config;

public class GeckoConfig {
    public final String accessKey;
    public final String offlineDir;
    public final com.bytedance.ies.bullet.b.a.b loaderDepender;
    public final boolean isRelativePath;
    public final boolean needServerMonitor;
    public boolean updateWhenInit;

    public GeckoConfig(String accessKey, String offlineDir, com.bytedance.ies.bullet.b.a.b loaderDepender, boolean isRelativePath, boolean needServerMonitor) {
        this.accessKey = accessKey;
        this.offlineDir = offlineDir;
        this.loaderDepender = loaderDepender;
        this.isRelativePath = isRelativePath;
        this.needServerMonitor = needServerMonitor;
    }

    public GeckoConfig(String accessKey, String offlineDir, com.bytedance.ies.bullet.b.a.b loaderDepender, boolean isRelativePath) {
        this(accessKey, offlineDir, loaderDepender, isRelativePath, false);
    }
}
