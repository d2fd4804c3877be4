// Stand-in for the ies jsbridge2 debug helper (outside code): keeps the debug switch and logs reported errors.
package com.bytedance.ies.web.jsbridge2;

import android.util.Log;

public final class DebugHelper {
    static volatile boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void reportError(Throwable error) {
        Log.e("JsBridge2", "bridge error", error);
    }
}
