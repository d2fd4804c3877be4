// Stand-in for the APM "ensure" reporter (outside code): reports a state the code should never reach, to android.util.Log.
package com.bytedance.services.apm.api;

import android.util.Log;

public class a {
    public static void a(Throwable throwable, String message) {
        Log.e("Ensure", "ensureNotReachHere: " + message, throwable);
    }
}
