/*
 * Implements the config with each of its four getters returning null, so callers get no listener,
 * permission configurator, enabled checker or global interceptor from it.
 */
package com.bytedance.ies.web.jsbridge2;

public class JsBridge2ConfigDefault implements IJsBridge2Config {
    @Override
    public CallListener getGlobalCallListener() {
        return null;
    }

    @Override
    public IBridgePermissionConfigurator getConfigurator() {
        return null;
    }

    @Override
    public JsBridge.EnabledChecker getSwitchConfig() {
        return null;
    }

    /**
     * 获取全局拦截器
     */
    @Override
    public BridgeInterceptor getGlobalBridgeInterceptor() {
        return null;
    }
}
