// Stand-in for the ttnet AppConfig (outside code): per-process network config; filterUrl hands the url back unchanged.
package com.bytedance.ttnet.config;

import android.content.Context;

public class AppConfig {
    private static volatile AppConfig sInstance;

    private AppConfig() {
    }

    public static AppConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) sInstance = new AppConfig();
            }
        }
        return sInstance;
    }

    /** No url rewrite rules are configured, so the url is used as given. */
    public String filterUrl(String url) {
        return url;
    }

    /** No config server names share-cookie hosts, so the host's own list is used. */
    public java.util.List<String> getShareCookieHostList(String domain) {
        return null;
    }

    private volatile boolean disableFallbackReasonBoot;

    /** Requests go through OkHttp, never the Chromium stack. */
    public boolean isChromiumOpen() {
        return false;
    }

    public void setDisableFallbackReasonBoot(boolean disable) {
        this.disableFallbackReasonBoot = disable;
    }

    /** No config server is known to the stand-in, so there is nothing to refresh. */
    public void tryRefreshConfig(boolean force) {
    }
}
