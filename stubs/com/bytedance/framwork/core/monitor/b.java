// Stand-in for the legacy monitor (outside code): a(service, data) writes the record to android.util.Log; a(state) keeps the app state.
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONObject;

public class b {
    // Whether the app is in the foreground, as last switched by the host.
    private static volatile boolean foreground;

    public static void a(boolean state) {
        foreground = state;
    }

    public static void a(String service, JSONObject data) {
        Log.d("Monitor", service + " " + data);
    }
}
