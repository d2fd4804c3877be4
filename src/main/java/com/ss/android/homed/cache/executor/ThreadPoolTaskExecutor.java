/*
 * Runs background tasks on a fixed pool of two threads and main-thread tasks by posting them to a
 * Handler bound to the main Looper. The Handler is created on the first executeOnMain call.
 */
package com.ss.android.homed.cache.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolTaskExecutor extends TaskExecutor {

    // 主线程Handler懒加载，双重检查加锁保证只创建一次
    private volatile Handler handler;
    private final Object lock = new Object();
    private ExecutorService executor;

    public ThreadPoolTaskExecutor() {
        // At most two tasks run at once; the rest wait in the pool's unbounded queue.
        executor = Executors.newFixedThreadPool(2);
    }

    @Override
    public void executeBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void executeOnMain(Runnable runnable) {
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        handler.post(runnable);
    }

}
