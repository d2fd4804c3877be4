// Stand-in for the JS bridge SDK's host-service contract (outside code): the app supplies the bridge configuration and runs the SDK's global setup.
package com.bytedance.sdk.bridge.api;

public interface BridgeService {
    com.bytedance.sdk.bridge.b initBridgeConfig();

    com.bytedance.sdk.bridge.d initBridgeLazyConfig();

    void initBridgeSDK();

    void reportErrorInfo(String tag, String msg);
}
