package com.bytedance.monitor.collector;

/**
 * Global switches of the collectors.
 */
public class CollectorFlags {
    /** When true, MessageLooperMonitor.install leaves the main looper's printer alone. */
    public static volatile boolean looperPrinterDisabled;
}
