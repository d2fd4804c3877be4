// Stand-in for the IM SDK logger (outside code, obfuscated name): writes to android.util.Log.
package com.bytedance.im.core.internal.utils;

import android.util.Log;

public class h {
    private static final String TAG = "imsdk";

    public static void a(String msg) { Log.i(TAG, msg); }
    public static void b(String msg, Throwable t) { Log.e(TAG, msg, t); }
    public static void c(String msg) { Log.w(TAG, msg); }
    public static void d(String msg) { Log.e(TAG, msg); }
}
