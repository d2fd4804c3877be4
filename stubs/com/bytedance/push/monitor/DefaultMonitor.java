// Stand-in for the push SDK's monitor used when monitoring is off (outside code): reports nothing.
package com.bytedance.push.monitor;

import com.bytedance.push.interfaze.MonitorService;

public class DefaultMonitor implements MonitorService {
}
