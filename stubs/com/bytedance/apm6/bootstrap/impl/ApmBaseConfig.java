// Stand-in for the APM 6 base config (outside code): its default memory config (default interval, no switch on).
package com.bytedance.apm6.bootstrap.impl;

import com.bytedance.apm6.memory.config.ApmTaskProvider;
import com.bytedance.apm6.memory.config.MemoryConfig;

public class ApmBaseConfig implements ApmTaskProvider {
    public MemoryConfig getMemoryConfig() {
        return new MemoryConfig(0L, 0d, false, false, false, false);
    }
}
