// Stand-in for the monitor collector's native bridge (outside code): no native library here, so no trace.
package com.bytedance.monitor.collector;

public final class MonitorJni {
    public static void doEnableAtrace(int runMode, long traceEvents) {
    }

    public static void doEnableLock() {
    }

    public static void doCloseLockStackTrace() {
    }

    public static String doDumpAtrace() {
        return null;
    }

    public static String doDumpAtraceRange(long start, long end) {
        return null;
    }
}
