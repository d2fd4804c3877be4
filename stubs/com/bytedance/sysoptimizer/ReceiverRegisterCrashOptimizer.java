// Stand-in for the receiver-registration crash fix (outside code): once enabled, a registration that failed on its own context is retried on the application context; a second failure gives null.
package com.bytedance.sysoptimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class ReceiverRegisterCrashOptimizer {
    private static final String TAG = "ReceiverRegisterFix";
    private static volatile Context sContext;

    public static void fix(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static boolean fixedOpen() {
        return sContext != null;
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = sContext;
        if (context == null) {
            return null;
        }
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Log.w(TAG, "registerReceiver failed", e);
            return null;
        }
    }
}
