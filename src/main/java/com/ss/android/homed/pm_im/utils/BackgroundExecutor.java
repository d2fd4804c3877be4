package com.ss.android.homed.pm_im.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread per chat screen for message list building; shut down when the screen's view
 * model is cleared. Work submitted after shutdown is dropped.
 */
public class BackgroundExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable runnable) {
        if (runnable != null && !executor.isShutdown()) {
            executor.execute(runnable);
        }
    }

    public void shutdown() {
        executor.shutdown();
    }
}
