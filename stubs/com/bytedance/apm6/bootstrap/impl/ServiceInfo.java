// Stand-in for the APM 6 default config manager (outside code): no settings beyond the defaults.
package com.bytedance.apm6.bootstrap.impl;

public class ServiceInfo implements com.bytedance.apm.config.ThreeDCaseCardConverter {
}
