/*
 * Runs doInBackground on one shared single-thread executor, so tasks from every subclass run one
 * at a time in submission order. The result is then posted to the main looper for onResult. If
 * doInBackground throws, the exception is printed and onResult is never called.
 */
package com.bytedance.sdk.account.save.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask<T> {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract T doInBackground();

    public void onResult(T result) {
        // do nothing
    }

    public final void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    T result = doInBackground();
                    deliverResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void deliverResult(final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }
}
