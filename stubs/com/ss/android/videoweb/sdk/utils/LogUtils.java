// Stand-in for the video landing-page SDK's log helper (com.ss.android.videoweb.sdk.utils, outside code).
package com.ss.android.videoweb.sdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "VideoWeb";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
