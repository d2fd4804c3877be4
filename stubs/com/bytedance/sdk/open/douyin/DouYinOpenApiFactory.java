// Stand-in for the Douyin open SDK (outside code): keeps the config it is set up with; no Douyin app is reachable, so it reports it cannot authorize.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenConfig getConfig() {
        return config;
    }

    public static boolean isAppSupportAuthorization() {
        return false;
    }
}
