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

    public static void a(String service, int status, JSONObject extra) {
        Log.d("Monitor", service + " status=" + status + " " + extra);
    }

    public static void a(String service, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.d("Monitor", service + " category=" + category + " metric=" + metric + " " + extra);
    }

    public static void a(String logType, String service, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.d("Monitor", logType + " " + service + " category=" + category + " metric=" + metric + " " + extra);
    }

    public static void a(String service, JSONObject duration, JSONObject extra) {
        Log.d("Monitor", service + " duration=" + duration + " " + extra);
    }

    public static void a(String service, int status, JSONObject duration, JSONObject extra) {
        Log.d("Monitor", service + " status=" + status + " duration=" + duration + " " + extra);
    }
}
