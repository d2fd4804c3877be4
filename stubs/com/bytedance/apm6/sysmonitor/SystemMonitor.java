// Stand-in for the APM 6 system monitor (outside code): collects nothing.
package com.bytedance.apm6.sysmonitor;

public class SystemMonitor {
    private static final SystemMonitor INSTANCE = new SystemMonitor();

    public static SystemMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
