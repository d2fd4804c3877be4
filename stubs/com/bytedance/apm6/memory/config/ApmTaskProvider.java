// Stand-in for the APM 6 memory config provider contract (outside code): hands out the memory config.
package com.bytedance.apm6.memory.config;

public interface ApmTaskProvider {
    MemoryConfig getMemoryConfig();
}
