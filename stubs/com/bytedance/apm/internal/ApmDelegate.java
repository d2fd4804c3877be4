// Stand-in for the APM SDK's delegate (outside code): no network config is set here, so none is handed out.
package com.bytedance.apm.internal;

import com.bytedance.services.apm.api.ApmNetworkConfig;

public class ApmDelegate {
    private static final ApmDelegate INSTANCE = new ApmDelegate();

    public static ApmDelegate getInstance() {
        return INSTANCE;
    }

    public ApmNetworkConfig getNetworkConfig() {
        return null;
    }
}
