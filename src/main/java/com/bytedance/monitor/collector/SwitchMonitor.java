/*
 * Holds a volatile on/off flag set by enable and disable, plus session start and end times shared
 * by every instance.
 */
package com.bytedance.monitor.collector;

public abstract class SwitchMonitor {

    public volatile boolean enabled;

    // 开启任务起点
    public static long sessionStart;
    // 结束任务的终点
    public static long sessionEnd;

    public void enable(String job) {
        this.enabled = true;
    }

    public void disable(String job) {
        this.enabled = false;
    }

    public boolean isEnabled() {
        return false;
    }

}
