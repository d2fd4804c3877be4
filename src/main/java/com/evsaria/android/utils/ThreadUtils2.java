package com.evsaria.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One background pool for the app's short jobs, plus posting to the main thread.
 */
public class ThreadUtils2 {

    private static volatile ThreadUtils2 instance;
    private static volatile ExecutorService executor;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadUtils2 getInstance() {
        if (instance == null) {
            synchronized (ThreadUtils2.class) {
                if (instance == null) {
                    instance = new ThreadUtils2();
                }
            }
        }
        return instance;
    }

    /**
     * The shared background pool: at most as many threads as processors (at least 2); idle threads
     * end after 30 seconds.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ThreadUtils2.class) {
                if (executor == null) {
                    int size = Math.max(2, Runtime.getRuntime().availableProcessors());
                    final AtomicInteger count = new AtomicInteger();
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "ThreadUtils2-" + count.incrementAndGet());
                            thread.setPriority(Thread.NORM_PRIORITY - 1);
                            return thread;
                        }
                    });
                    pool.allowCoreThreadTimeOut(true);
                    executor = pool;
                }
            }
        }
        return executor;
    }

    /**
     * Runs the job on the background pool.
     */
    public void execute(Runnable runnable) {
        if (runnable != null) {
            getExecutor().execute(runnable);
        }
    }

    public void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    /**
     * Queues the job on the main thread, even when called from it.
     */
    public void post(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * Runs the job at once when already on the main thread, otherwise queues it there.
     */
    public void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
