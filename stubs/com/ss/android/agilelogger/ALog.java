// Stand-in for the ALog agile logger (outside code): writes every entry to android.util.Log.
package com.ss.android.agilelogger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ALog {
    private static volatile boolean sDebug;
    public static volatile ALogConfig sConfig;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void init(ALogConfig config) {
        sConfig = config;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }

    /** Entries go straight to logcat, so there is nothing buffered to flush. */
    public static void flush() {
    }

    public static void asyncFlush() {
    }

    public static void forceLogSharding() {
    }

    /** No log files are written by this logger: the list is always empty. */
    public static List<String> getALogFiles(long start, long end) {
        return new ArrayList<>();
    }
}
