// Stand-in for the Lynx engine's log (outside code): to logcat
package com.lynx.tasm.base;

import android.util.Log;

public class LLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
