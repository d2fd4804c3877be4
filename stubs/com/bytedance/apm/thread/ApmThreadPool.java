// Stand-in for the APM SDK's worker pool (outside code): one background thread runs the posted tasks in order.
package com.bytedance.apm.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApmThreadPool {
    private static final ApmThreadPool INSTANCE = new ApmThreadPool();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "apm-pool");
        t.setDaemon(true);
        return t;
    });

    public static ApmThreadPool getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
