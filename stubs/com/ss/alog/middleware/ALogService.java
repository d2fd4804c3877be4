// Stand-in for the ALog middleware's logging facade (outside code): the "Safely" calls never throw and go to android.util.Log.
package com.ss.alog.middleware;

import android.util.Log;

public final class ALogService {
    private ALogService() {
    }

    public static void vSafely(String tag, String msg) {
        try {
            Log.v(tag, String.valueOf(msg));
        } catch (Throwable ignored) {
        }
    }

    public static void dSafely(String tag, String msg) {
        try {
            Log.d(tag, String.valueOf(msg));
        } catch (Throwable ignored) {
        }
    }

    public static void iSafely(String tag, String msg) {
        try {
            Log.i(tag, String.valueOf(msg));
        } catch (Throwable ignored) {
        }
    }

    public static void wSafely(String tag, String msg) {
        try {
            Log.w(tag, String.valueOf(msg));
        } catch (Throwable ignored) {
        }
    }

    public static void wSafely(String tag, String msg, Throwable tr) {
        try {
            Log.w(tag, String.valueOf(msg), tr);
        } catch (Throwable ignored) {
        }
    }

    public static void eSafely(String tag, String msg) {
        try {
            Log.e(tag, String.valueOf(msg));
        } catch (Throwable ignored) {
        }
    }

    public static void eSafely(String tag, String msg, Throwable throwable) {
        try {
            Log.e(tag, String.valueOf(msg), throwable);
        } catch (Throwable ignored) {
        }
    }
}
