package com.bytedance.apm6.util.log;

import android.util.Log;

/**
 * The APM log facade, written to android.util.Log.
 */
public class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
