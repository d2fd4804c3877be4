/*
 * Static helpers that write HTTP DNS messages to the Android log under the single tag "HttpDns";
 * isDebugEnabled reports whether that tag is loggable at DEBUG level.
 */
package com.bytedance.common.httpdns;

import android.util.Log;

/**
 * The HTTP DNS log, written to android.util.Log.
 */
public class DnsLogger {
    private static final String TAG = "HttpDns";

    public static boolean isDebugEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, t);
    }
}
