// Stand-in for the ies offline SDK's hit/miss logger (outside code): writes each intercept result to android.util.Log.
package com.bytedance.ies.offline.log;

import android.util.Log;

public final class OfflineLogger {
    private static final String TAG = "IesOffline";

    private OfflineLogger() {
    }

    public static void logHit(String url, String reason) {
        Log.d(TAG, "hit " + url + " (" + reason + ")");
    }

    public static void logMiss(String url, String reason) {
        Log.d(TAG, "miss " + url + " (" + reason + ")");
    }
}
