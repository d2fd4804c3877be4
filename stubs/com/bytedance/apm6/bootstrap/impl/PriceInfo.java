// Stand-in for the APM 6 default CPU config (outside code): no settings beyond the defaults.
package com.bytedance.apm6.bootstrap.impl;

public class PriceInfo implements com.bytedance.apm6.cpu.config.CpuConfigService {
}
