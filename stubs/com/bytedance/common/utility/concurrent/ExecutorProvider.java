// Stand-in for the common utility ExecutorProvider (outside code): one shared pool for short background jobs.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new DefaultThreadFactory("executor-provider"));

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
