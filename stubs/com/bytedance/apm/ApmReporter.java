// Stand-in for the APM SDK's custom event reporter (outside code): nothing is uploaded; each event is written to android.util.Log.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public class ApmReporter {
    public static void reportEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.d("ApmReporter", eventName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }
}
