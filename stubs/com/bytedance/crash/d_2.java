// Stand-in for the crash SDK's caught-exception reporter (outside code): logs the exception to android.util.Log.
package com.bytedance.crash;

import android.util.Log;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public static void a(Throwable t) {
        Log.e("CrashReport", "caught exception", t);
    }

    public static void a(String message) {
        Log.e("CrashReport", String.valueOf(message));
    }

    public void a(Throwable t, String message) {
        Log.e("CrashReport", String.valueOf(message), t);
    }

    /** Caught exception with a tag and extra fields (the fields go into the log line). */
    public static void a(Throwable t, String tag, java.util.Map<String, String> extra) {
        Log.e("CrashReport", String.valueOf(tag) + " " + String.valueOf(extra), t);
    }
}
