/*
 * Per-thread totals: finished message count plus summed wall and CPU milliseconds.
 */
package com.bytedance.platform.thread.looper;

public class LooperStat {
    public String threadName;
    public int count;
    public long wallTime;
    public long cpuTime;

    public LooperStat(String threadName) {
        this.threadName = threadName;
    }
}
