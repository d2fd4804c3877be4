// Stand-in for the ies jsbridge2 global configuration holder (outside code, shrunk name): hands out the settings of the installed config (the default one, all null).
package com.bytedance.ies.web.jsbridge2;

public final class WebEnterClickAdvice {
    static final IJsBridge2Config config = new JsBridge2ConfigDefault();

    public static JsBridge.EnabledChecker getEnabledChecker() {
        return config.getSwitchConfig();
    }

    public static CallListener getCallListener() {
        return config.getGlobalCallListener();
    }

    public static IBridgePermissionConfigurator getPermissionConfigurator() {
        return config.getConfigurator();
    }

    public static BridgeInterceptor getBridgeInterceptor() {
        return config.getGlobalBridgeInterceptor();
    }
}
