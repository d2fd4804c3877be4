// Stand-in for the APM 6 Slardar config service contract (outside code): a marker the registry files the config under.
package com.bytedance.apm6.consumer.slardar.config;

public interface SlardarConfigService {
}
