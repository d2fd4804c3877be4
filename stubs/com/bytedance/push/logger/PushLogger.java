// Stand-in for the push SDK's logger (outside code): debug lines go to the log when debug logging is on (android.util.Log's DEBUG level for the "PushLogger" tag).
package com.bytedance.push.logger;

import android.util.Log;

public class PushLogger {
    private static final String TAG = "PushLogger";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
