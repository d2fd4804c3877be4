// Stand-in for the IM SDK task executor (outside code): runs BackgroundTasks on one worker thread and hands the results to their DbCallbacks on the main thread.
package com.bytedance.im.core.internal.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static ExecutorService executor;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static <T> void execute(final BackgroundTask<T> task, final DbCallback<T> callback) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                final T result = task.executeInBackground();
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            }
        });
    }

    public static <T> void submit(BackgroundTask<T> task, DbCallback<T> callback) {
        execute(task, callback);
    }

    /** Stops the worker; later tasks start a new one. */
    public static synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
