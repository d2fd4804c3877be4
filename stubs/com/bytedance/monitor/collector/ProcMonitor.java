// Stand-in for the monitor collector's process monitor (outside code, native-backed): collects nothing here.
package com.bytedance.monitor.collector;

public class ProcMonitor extends AbsMonitor {
    public ProcInfo procInfo;

    public ProcMonitor(int runMode, boolean enabled) {
        super(runMode, "proc_monitor");
    }

    public ProcStatus getProcStatus() {
        return null;
    }

    @Override
    public void onRunModeChanged(int runMode) {
    }

    public static class ProcInfo {
    }

    public static class ProcStatus {
    }
}
