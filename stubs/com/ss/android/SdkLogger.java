// Stand-in for the account SDK's logger (outside code): writes to android.util.Log.
package com.ss.android;

import android.util.Log;

public class SdkLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
