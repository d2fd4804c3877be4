/*
 * Listener contract receiving either a PriceInfo message or a callback with MapInfo, id and
 * params.
 */
package com.bytedance.sdk.bridge.api;

import com.bytedance.sdk.bridge.model.MapInfo;
import com.bytedance.sdk.bridge.model.PriceInfo;

public interface BridgeListener {
    public void onMessage(PriceInfo message);
    public void onCallback(MapInfo callbackInfo, String callbackId, String params);
}
