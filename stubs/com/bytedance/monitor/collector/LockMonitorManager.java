// Stand-in for the monitor collector's lock monitor (outside code, native-backed): no lock info here.
package com.bytedance.monitor.collector;

import java.util.List;

public final class LockMonitorManager {
    public static void setOpenFetchStack(boolean open) {
    }

    public static List<String> dumpLockInfo() {
        return null;
    }
}
