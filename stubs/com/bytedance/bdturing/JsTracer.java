// Stand-in for the BdTuring SDK's JS call tracer (outside code, obfuscated name): logs each bridge call in and out.
package com.bytedance.bdturing;

import android.util.Log;

public final class JsTracer {
    private JsTracer() {
    }

    public static void a(boolean fromJs, String func) {
        Log.d("BdTuring", (fromJs ? "js -> native: " : "native -> js: ") + func);
    }
}
