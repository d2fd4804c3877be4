// Stand-in for the BdTuring SDK's JS call tracer (outside code, obfuscated name): logs each bridge call in and out.
package com.bytedance.bdturing;

import android.util.Log;

public final class JsTracer {
    private JsTracer() {
    }

    public static void a(boolean fromJs, String func) {
        Log.d("BdTuring", (fromJs ? "js -> native: " : "native -> js: ") + func);
    }

    // For BdTuringManager and its URL builder: the verification steps, to the log.
    public static void init(BdTuringConfig config) {
    }

    public static void traceInitTime(long time) {
        Log.d("BdTuring", "init " + time + " ms");
    }

    public static void traceAppInfo(String appId, String appName, String appVersion) {
    }

    public static void traceLowSystemVersion(int type, int sdk) {
    }

    public static void traceDialogReplaced(int type) {
    }

    public static void traceShowStart() {
    }

    public static void traceDialogShown(int type) {
        Log.d("BdTuring", "dialog shown " + type);
    }

    public static void setOrientation(int orientation) {
    }
}
