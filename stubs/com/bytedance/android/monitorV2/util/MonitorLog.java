// Stand-in for the hybrid monitor SDK's util logger (outside code): to android.util.Log.
package com.bytedance.android.monitorV2.util;

import android.util.Log;

public final class MonitorLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
