// Stand-in for the APM SDK's task executor (outside code): one background thread runs the posted tasks; a task may run directly when the caller is already on it.
package com.bytedance.apm.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "apm-task");
        t.setDaemon(true);
        worker = t;
        return t;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** True on the executor's own thread, where a task may run without being posted. */
    public boolean canRunDirectly() {
        return Thread.currentThread() == worker;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
