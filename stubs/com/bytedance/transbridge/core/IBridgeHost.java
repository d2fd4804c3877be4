// Stand-in for the TransBridge SDK's IBridgeHost: the page (activity + view) that bridge events are sent to.
package com.bytedance.transbridge.core;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;

public interface IBridgeHost {
    Activity getHostActivity();

    View getHostView();

    <T> void sendEvent(String eventName, Object params, EventCodec<T> codec);

    void sendEvent(String eventName, JsonElement data);

    void dispose();

    interface EventCodec<T> {
        T codec(Object origin);
    }
}
