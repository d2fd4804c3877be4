// Stand-in for the hybrid monitor SDK's logger (outside code): to android.util.Log.
package com.bytedance.android.monitorV2.log;

import android.util.Log;

public final class MonitorLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
