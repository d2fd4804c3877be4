// Stand-in for the APM SDK's trace timer (outside code): the start time is when this class was first used.
package com.bytedance.apm.trace;

public class TraceTimer {
    private static final long START_TIME = System.currentTimeMillis();

    public static long getStartTime() {
        return START_TIME;
    }
}
