// Stand-in for the monitor library's thread manager (outside code): one default handler.
package com.bytedance.monitor.util.thread;

public final class ThreadManager {
    private static final ThreadHandler DEFAULT = new ThreadHandler();

    public static ThreadHandler getDefaultHandler() {
        return DEFAULT;
    }

    public static ThreadTask createTask(String name, Runnable runnable) {
        return new ThreadTask(name, runnable);
    }
}
