// Stand-in for the APM 6 CPU collector (outside code): collects nothing.
package com.bytedance.apm6.cpu.collect;

public class CpuCollector {
    private static final CpuCollector INSTANCE = new CpuCollector();

    public static CpuCollector getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
