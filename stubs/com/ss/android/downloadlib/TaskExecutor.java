// Stand-in for the app-download SDK's task executor (outside code): runs tasks on one background thread (or at once when not asked to go async).
package com.ss.android.downloadlib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable, boolean async) {
        if (async) {
            executor.execute(runnable);
        } else {
            runnable.run();
        }
    }
}
