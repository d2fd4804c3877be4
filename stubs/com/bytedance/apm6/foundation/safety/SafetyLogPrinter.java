// Stand-in for the APM 6 safe log printer (outside code): writes to android.util.Log and never lets a logging failure reach the caller.
package com.bytedance.apm6.foundation.safety;

import android.util.Log;

public class SafetyLogPrinter {
    public void print(int priority, String tag, String msg) {
        try {
            Log.println(priority, tag, msg);
        } catch (Throwable ignored) {
        }
    }
}
