/*
 * Gives the BridgeService implementation two ways: newInstance builds a new BridgeServiceImpl on
 * each call, and collectService puts the interface's class name into the given map with the
 * implementation's class name as its value.
 */
package com.bytedance.sdk.bridge.api;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.ss.android.homed.pm_webview.jsbrifge.BridgeServiceImpl;

import java.util.Map;

/**
 * Registers pm_webview's BridgeServiceImpl as the implementation of BridgeService with the service
 * manager.
 */
public class BridgeService__ServiceProxy implements IServiceProxy<BridgeService> {

    public BridgeService newInstance() {
        return new BridgeServiceImpl();
    }

    public void collectService(Map<String, String> layerMap) {
        layerMap.put("com.bytedance.sdk.bridge.api.BridgeService", "com.ss.android.homed.pm_webview.jsbrifge.BridgeServiceImpl");
    }
}
