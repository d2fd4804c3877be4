// Stand-in for the BdTuring SDK's logger (outside code, obfuscated name): logs caught exceptions.
package com.bytedance.bdturing;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void a(Throwable throwable) {
        Log.e("BdTuring", "exception", throwable);
    }

    // For BdTuringManager and its URL builder: plain-named logging.
    public static boolean isDebug() {
        return false;
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(Throwable t) {
        a(t);
    }

    public static void printException(Throwable t) {
        a(t);
    }
}
