// Stand-in for the IM SDK network monitor (outside code): logs request outcomes and errors.
package com.bytedance.im.core.monitor;

import android.util.Log;

import com.bytedance.im.core.internal.queue.RequestTask;

public class NetMonitor {
    /** One request outcome; report() and commit() both write it to the log. */
    public static class Record {
        private String text;

        Record(String text) { this.text = text; }

        public Record put(String key, Object value) { text += " " + key + "=" + value; return this; }

        public void report() { Log.d("IMNet", text); }

        public void commit() { report(); }
    }

    public static void reportError(Throwable e) { Log.w("IMNet", "request error", e); }

    public static Record track(RequestTask task, boolean success) {
        return new Record("seq=" + (task == null ? -1 : task.getSequenceId()) + " success=" + success);
    }

    public static Record record(RequestTask task, boolean success) { return track(task, success); }

    public static void monitorEvent(String event, org.json.JSONObject metric, org.json.JSONObject extra) {
        Log.d("IMNet", event + " " + metric + " " + extra);
    }

    public static void monitorCount(String event, String label, float count) {
        Log.d("IMNet", event + " " + label + " " + count);
    }

    public static void monitorHttpSuccess(long duration, long sendTime, String url, String message, String body, int code, org.json.JSONObject extra) {
        Log.d("IMNet", "http success " + url + " " + code + " " + duration + "ms");
    }

    public static void monitorHttpFailure(long duration, long sendTime, String url, String message, String body, int code, org.json.JSONObject extra) {
        Log.d("IMNet", "http failure " + url + " " + code + " " + message);
    }

    public static String getStackTrace(Throwable e) {
        return e == null ? "" : Log.getStackTraceString(e);
    }
}
