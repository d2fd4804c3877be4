// Stand-in for the hybrid monitor SDK's log helper (outside code): a = debug, b = info, to android.util.Log.
package com.bytedance.android.monitorV2.h;

import android.util.Log;

public class c {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}
