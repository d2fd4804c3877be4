// Stand-in for the APM 6 system monitor config contract (outside code): a marker the registry files the service under.
package com.bytedance.apm6.sysmonitor.config;

public interface SystemMonitorConfig {
}
