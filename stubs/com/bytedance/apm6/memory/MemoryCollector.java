// Stand-in for the APM 6 memory collector (outside code): collects nothing.
package com.bytedance.apm6.memory;

public class MemoryCollector {
    private static final MemoryCollector INSTANCE = new MemoryCollector();

    public static MemoryCollector getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
