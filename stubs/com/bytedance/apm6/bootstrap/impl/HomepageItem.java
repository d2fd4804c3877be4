// Stand-in for the APM 6 default system monitor config (outside code): no settings beyond the defaults.
package com.bytedance.apm6.bootstrap.impl;

public class HomepageItem implements com.bytedance.apm6.sysmonitor.config.SystemMonitorConfig {
}
