package com.bytedance.news.preload.cache.utils;

import android.util.Log;

/**
 * The preload cache's log: lines at or above the set level (android.util.Log levels) are written.
 */
public final class PreloadLog {
    private static volatile int level = Log.INFO;

    private PreloadLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void log(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}
