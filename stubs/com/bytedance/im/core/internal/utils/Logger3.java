// Stand-in for the IM SDK logger (outside code): writes to android.util.Log while enabled.
package com.bytedance.im.core.internal.utils;

import android.util.Log;

public class Logger3 {
    private static final String TAG = "imsdk";
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) { enabled = on; }

    public static void info(String msg) { if (enabled) Log.i(TAG, msg); }

    public static void error(String msg) { if (enabled) Log.e(TAG, msg); }

    public static void log(String msg) { if (enabled) Log.d(TAG, msg); }

    public static void logThrowable(String msg, Object throwable) {
        if (enabled) Log.e(TAG, msg, throwable instanceof Throwable ? (Throwable) throwable : null);
    }

    public static void error(String tag, String msg, Throwable tr) { if (enabled) Log.e(tag, msg, tr); }

    public static void debug(String tag, String msg, Throwable tr) { if (enabled) Log.d(tag, msg, tr); }

    public static void debug(String msg) { if (enabled) Log.d(TAG, msg); }

    public static void info(String msg, Throwable tr) { if (enabled) Log.i(TAG, msg, tr); }
}
