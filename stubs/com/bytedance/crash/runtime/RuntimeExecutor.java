// Stand-in for the crash SDK's runtime executor (outside code): one background thread.
package com.bytedance.crash.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RuntimeExecutor {
    private static final RuntimeExecutor INSTANCE = new RuntimeExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static RuntimeExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
