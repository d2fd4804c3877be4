// Stand-in for the push SDK's start hook (outside code): no push channel to start; it logs the call.
package com.bytedance.push.hook;

import android.app.Application;
import android.util.Log;

public class PushHook {
    public static void startPush(Application application) {
        Log.i("PushSdk", "startPush hook: no push channel");
    }
}
