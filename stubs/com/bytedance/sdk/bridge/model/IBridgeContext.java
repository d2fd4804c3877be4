// Stand-in for the bridge SDK's IBridgeContext (outside code): the context of one JS call, which takes its answer.
package com.bytedance.sdk.bridge.model;

public interface IBridgeContext {
    void callback(BridgeResult result);
}
