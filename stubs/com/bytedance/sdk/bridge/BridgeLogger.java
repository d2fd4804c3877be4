// Stand-in for the JS bridge SDK's logger (outside code): writes to logcat.
package com.bytedance.sdk.bridge;

import android.util.Log;

public final class BridgeLogger {
    public static final BridgeLogger INSTANCE = new BridgeLogger();

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
