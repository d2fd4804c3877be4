// Stand-in for the hot-patch runtime's logger (outside code, obfuscated name): to android.util.Log.
package com.bytedance.hotfix.runtime;

import android.util.Log;

public final class DisLikeData {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
