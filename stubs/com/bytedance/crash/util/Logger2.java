// Stand-in for the crash SDK's logger (outside code): to android.util.Log.
package com.bytedance.crash.util;

import android.util.Log;

public final class Logger2 {
    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.i("crash", String.valueOf(msg));
    }

    public static void error(Throwable t) {
        Log.e("crash", "", t);
    }
}
