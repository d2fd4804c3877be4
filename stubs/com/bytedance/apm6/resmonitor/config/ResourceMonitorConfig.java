// Stand-in for the APM 6 resource monitor config contract (outside code): a marker the registry files the service under.
package com.bytedance.apm6.resmonitor.config;

public interface ResourceMonitorConfig {
}
