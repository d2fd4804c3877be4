// Stand-in for the APM SDK's startup task (outside code): no collectors run; it records when APM was started.
package com.bytedance.apm.startup;

import android.os.SystemClock;

public class ApmStartupTask {
    private static volatile long startTime;

    public static void start() {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
        }
    }
}
