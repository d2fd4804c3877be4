// Stand-in for the common utility thread-pool helper (outside code): runs submitted work on a shared cached pool.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void submitRunnable(Runnable runnable) {
        if (runnable != null) {
            POOL.execute(runnable);
        }
    }
}
