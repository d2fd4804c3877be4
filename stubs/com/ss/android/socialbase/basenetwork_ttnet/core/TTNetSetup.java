// Stand-in for the TTNet set-up helper (outside code): keeps the host bridge and has it prepare its parameters before the kernel starts.
package com.ss.android.socialbase.basenetwork_ttnet.core;

import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

public class TTNetSetup {
    private static volatile TtNetBridge sBridge;

    public static void setBridge(TtNetBridge bridge) {
        sBridge = bridge;
    }

    public static TtNetBridge getBridge() {
        return sBridge;
    }

    public static void prepare() {
        TtNetBridge bridge = sBridge;
        if (bridge != null) {
            bridge.prepare();
        }
    }
}
