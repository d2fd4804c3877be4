// Stand-in for the push SDK's monitor (outside code): reports nothing.
package com.bytedance.push.monitor;

import com.bytedance.push.interfaze.MonitorService;

public class MonitorServiceImpl implements MonitorService {
    public MonitorServiceImpl(com.bytedance.push.ServiceContext serviceContext) {
    }
}
