// Stand-in for the APM 6 CPU config contract (outside code): a marker the registry files the service under.
package com.bytedance.apm6.cpu.config;

public interface CpuConfigService {
}
