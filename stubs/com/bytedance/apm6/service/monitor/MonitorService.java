// Stand-in for the APM 6 monitor service contract (outside code): a marker the registry files the service under.
package com.bytedance.apm6.service.monitor;

public interface MonitorService {
}
