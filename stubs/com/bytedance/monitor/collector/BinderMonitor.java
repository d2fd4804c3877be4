// Stand-in for the monitor collector's binder monitor (outside code, native-backed): records nothing here.
package com.bytedance.monitor.collector;

import java.util.List;

public class BinderMonitor extends AbsMonitor {
    public BinderMonitor(int runMode) {
        super(runMode, "binder_monitor");
    }

    public void install() {
    }

    public List<BinderRecord> getRecords() {
        return null;
    }

    @Override
    public void onRunModeChanged(int runMode) {
    }

    public static class BinderRecord {
    }
}
