// Stand-in for the monitor library's named task (outside code).
package com.bytedance.monitor.util.thread;

public class ThreadTask implements Runnable {
    private final String name;
    private final Runnable runnable;

    public ThreadTask(String name, Runnable runnable) {
        this.name = name;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
