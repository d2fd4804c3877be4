// Stand-in for the APM 6 default resource monitor config (outside code): no settings beyond the defaults.
package com.bytedance.apm6.bootstrap.impl;

public class MapInfo implements com.bytedance.apm6.resmonitor.config.ResourceMonitorConfig {
}
