// Stand-in for the TransBridge SDK's IBridgeContext: the per-call context a bridge method answers through.
package com.bytedance.transbridge.core;

import android.view.View;

import com.google.gson.JsonElement;

public interface IBridgeContext {
    void callback(IBridgeResult result);

    View getView();

    void sendEvent(String eventName, JsonElement data);

    int getType();
}
