// Stand-in for the APM launch tracer (outside code): times the launch and writes it to android.util.Log.
package com.bytedance.apm.trace;

import android.os.SystemClock;
import android.util.Log;

public class b {
    private static volatile long sLaunchStart;

    /** Marks the launch start. */
    public static void a() {
        sLaunchStart = SystemClock.uptimeMillis();
    }

    /** Ends the launch trace at the first draw of the given activity. */
    public static void a(int openMode, String activityName, long maxTimeMs) {
        long start = sLaunchStart;
        if (start == 0) return;
        long cost = SystemClock.uptimeMillis() - start;
        if (cost <= maxTimeMs) {
            Log.d("LaunchTrace", "mode=" + openMode + " activity=" + activityName + " cost=" + cost + "ms");
        }
        sLaunchStart = 0;
    }
}
