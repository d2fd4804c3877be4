/*
 * Gives host code one static entry point per event type. Each method pairs a fixed event name with
 * an optional JSON payload and forwards it through postEventToFlutter to VesselBridgeManager. App,
 * user and settings events pass a null view, while WebSocket events carry the view tied to the
 * socket.
 */
package com.bytedance.flutter.vessel.bridge.event;

import android.view.View;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.google.gson.JsonElement;

public class VesselEventCenter {

    // App事件
    public static void onAppEnterForeground() {
        postEventToFlutter(null, "App.enterForeground", null);
    }

    public static void onAppEnterBackground() {
        postEventToFlutter(null, "App.enterBackground", null);
    }

    // 登陆态变化响应
    public static void onUserLoginChanged(JsonElement payload) {
        postEventToFlutter(null, "User.loginChanged", payload);
    }

    public static void onWebSocketEventReceived(View view, JsonElement payload) {
        postEventToFlutter(view, "WebSocket.onEventReceived", payload);
    }

    // 设置修改响应
    public static void onSettingsUpdated(JsonElement payload) {
        postEventToFlutter(null, "Settings.settingsUpdated", payload);
    }

    public static void postEventToFlutter(View view, String eventName, JsonElement payload) {
        VesselBridgeManager.postEventToFlutter(view, eventName, payload);
    }

}
