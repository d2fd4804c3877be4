// Stand-in for the JS bridge SDK's event monitor (outside code): logs each event; nothing is reported.
package com.bytedance.sdk.bridge.monitor;

import android.util.Log;

import org.json.JSONObject;

public final class BridgeMonitor {
    public static final BridgeMonitor INSTANCE = new BridgeMonitor();

    public void monitorEvent(int status, String event, JSONObject category, JSONObject metric) {
        Log.d("BridgeMonitor", event + " " + status + " " + metric);
    }
}
