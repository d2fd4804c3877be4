// Stand-in for the APM 6 default event sampling config (outside code): no settings beyond the defaults.
package com.bytedance.apm6.bootstrap.impl;

public class AreaInfo implements com.bytedance.apm6.event.sampling.EventSamplingConfig {
}
