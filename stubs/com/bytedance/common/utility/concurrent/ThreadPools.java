// Stand-in for the common utility ThreadPools (outside code): shared CPU, IO and single-thread serial executors.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    private static final ExecutorService CPU = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), new DefaultThreadFactory("thread-pools-cpu"));
    private static final ExecutorService IO = Executors.newCachedThreadPool(new DefaultThreadFactory("thread-pools-io"));
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(new DefaultThreadFactory("thread-pools-serial"));

    public static Executor getCpuExecutor() {
        return CPU;
    }

    public static Executor getIoExecutor() {
        return IO;
    }

    public static Executor getSerialExecutor() {
        return SERIAL;
    }
}
