/*
 * Groups the bridge's global settings: call listener, permission configurator, enabled checker and
 * interceptor.
 */
package com.bytedance.ies.web.jsbridge2;

public interface IJsBridge2Config {
    CallListener getGlobalCallListener();

    IBridgePermissionConfigurator getConfigurator();

    JsBridge.EnabledChecker getSwitchConfig();

    BridgeInterceptor getGlobalBridgeInterceptor();
}
