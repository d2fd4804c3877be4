// Stand-in for the APM 6 timed task (outside code): a task run after its delay in milliseconds.
package com.bytedance.apm6.util.timetask;

public abstract class TimeTask implements Runnable {
    private final long delay;

    public TimeTask(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
