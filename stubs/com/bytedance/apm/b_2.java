// Stand-in for the APM monitor entry (outside code): every metric and event is written to android.util.Log; all services count as enabled.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public class b_2 {
    private static final String TAG = "ApmMonitor";

    /** A timing from start to end. */
    public static void a(long start, long end, String category, String name, String message, int level, JSONObject params) {
        Log.d(TAG, "timing " + category + "/" + name + " " + (end - start) + "ms level=" + level + " " + message + " " + params);
    }

    /** A timing reported through the second channel. */
    public static void b(long start, long end, String category, String name, String message, int level, JSONObject params) {
        a(start, end, category, name, message, level, params);
    }

    public static void a(String event, JSONObject params) {
        Log.d(TAG, "event " + event + " " + params);
    }

    /** An exception/error event. */
    public static void b(String event, JSONObject params) {
        Log.w(TAG, "error " + event + " " + params);
    }

    /** A service duration with its log extra. */
    public static void a(String service, JSONObject value, JSONObject logExtra) {
        Log.d(TAG, "duration " + service + " " + value + " extra=" + logExtra);
    }

    public static void a(String event, int count, JSONObject params) {
        Log.d(TAG, "event " + event + " x" + count + " " + params);
    }

    /** A service event with category, metric and extra parts. */
    public static void a(String service, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.d(TAG, "service " + service + " category=" + category + " metric=" + metric + " extra=" + extra);
    }

    public static boolean a(String service) {
        return true;
    }
}
