// Stand-in for the hybrid monitor SDK's task runner (outside code): one background thread.
package com.bytedance.android.monitorV2.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MonitorTaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
