// Stand-in for the APM 6 default Slardar config service (outside code): no settings beyond the defaults.
package com.bytedance.apm6.bootstrap.impl;

public class ImageClickClosure1 implements com.bytedance.apm6.consumer.slardar.config.SlardarConfigService {
}
