// Stand-in for the legacy monitor (outside code): a(service, data) writes the record to android.util.Log.
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONObject;

public class b {
    public static void a(String service, JSONObject data) {
        Log.d("Monitor", service + " " + data);
    }
}
