// Stand-in for the IM SDK's log (outside code): to android.util.Log.
package com.bytedance.im.core.internal.utils;

import android.util.Log;

public class IMLog {
    public static void e(String msg, Throwable tr) {
        Log.e("IMLog", msg, tr);
    }
}
