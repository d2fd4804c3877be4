// Stand-in for the monitor library's task handler (outside code): runs tasks on one background thread.
package com.bytedance.monitor.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHandler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(ThreadTask task) {
        executor.execute(task);
    }
}
