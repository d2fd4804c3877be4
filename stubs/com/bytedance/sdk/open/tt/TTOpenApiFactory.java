// Stand-in for the Toutiao open SDK (outside code): keeps the config it is set up with; no Toutiao app is reachable, so it reports it cannot authorize.
package com.bytedance.sdk.open.tt;

public class TTOpenApiFactory {
    private static TTOpenConfig config;

    public static boolean init(TTOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static TTOpenConfig getConfig() {
        return config;
    }

    public static boolean isAppSupportAuthorization() {
        return false;
    }
}
