// Stand-in for the monitor collector's thread monitor (outside code, native-backed).
package com.bytedance.monitor.collector;

public class ThreadMonitor extends AbsMonitor {
    public ThreadMonitor(int runMode) {
        super(runMode, "thread_monitor");
    }

    public static void init() {
    }

    @Override
    public void onRunModeChanged(int runMode) {
    }
}
