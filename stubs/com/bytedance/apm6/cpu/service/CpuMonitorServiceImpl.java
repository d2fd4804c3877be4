// Stand-in for the APM 6 CPU monitor service (outside code): monitors nothing.
package com.bytedance.apm6.cpu.service;

public class CpuMonitorServiceImpl implements com.bytedance.apm6.service.monitor.CpuMonitorService {
    private static final CpuMonitorServiceImpl INSTANCE = new CpuMonitorServiceImpl();

    public static CpuMonitorServiceImpl getInstance() {
        return INSTANCE;
    }
}
