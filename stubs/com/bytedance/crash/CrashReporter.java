// Stand-in for the crash SDK's custom reporter (outside code): logs reports to android.util.Log.
package com.bytedance.crash;

import android.util.Log;

public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public static void report(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void reportException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void reportException(Throwable t, String message) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public void reportStackTrace(String tag, StackTraceElement[] stack) {
        Throwable t = new Throwable(tag);
        if (stack != null) t.setStackTrace(stack);
        Log.w(TAG, String.valueOf(tag), t);
    }
}
