// Stand-in for the APM 6 monitor service (outside code): monitors nothing.
package com.bytedance.apm6.monitor.impl;

public class MonitorServiceImpl implements com.bytedance.apm6.service.monitor.MonitorService {
    private static final MonitorServiceImpl INSTANCE = new MonitorServiceImpl();

    public static MonitorServiceImpl getInstance() {
        return INSTANCE;
    }
}
