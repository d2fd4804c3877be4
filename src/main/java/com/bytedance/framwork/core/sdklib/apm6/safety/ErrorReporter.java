package com.bytedance.framwork.core.sdklib.apm6.safety;

import android.util.Log;

/**
 * Takes the errors the SDK's own logger reports and writes them to the error log.
 */
public class ErrorReporter {
    public static void report(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
