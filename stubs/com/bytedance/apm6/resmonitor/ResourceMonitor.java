// Stand-in for the APM 6 resource monitor (outside code): collects nothing.
package com.bytedance.apm6.resmonitor;

public class ResourceMonitor {
    private static final ResourceMonitor INSTANCE = new ResourceMonitor();

    public static ResourceMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
