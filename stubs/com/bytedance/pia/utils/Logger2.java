// Stand-in for the PIA SDK's logger (outside code): writes to android.util.Log under the tag "PIA".
package com.bytedance.pia.utils;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "PIA";

    private Logger2() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
