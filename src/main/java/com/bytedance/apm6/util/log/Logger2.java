/*
 * Debug messages go to the installed SafetyLogPrinter, or to Log.d when none is set, while errors
 * always go straight to Log.e.
 */
package com.bytedance.apm6.util.log;

import android.util.Log;

import com.bytedance.apm6.foundation.safety.SafetyLogPrinter;

/**
 * The APM log facade, written to android.util.Log.
 */
public class Logger2 {
    private static volatile SafetyLogPrinter printer;

    public static void setPrinter(SafetyLogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void debug(String tag, String msg) {
        // The volatile field is read once, so a concurrent setPrinter cannot clear it between the
        // check and the call.
        SafetyLogPrinter logPrinter = printer;
        if (logPrinter != null) {
            logPrinter.print(Log.DEBUG, tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
