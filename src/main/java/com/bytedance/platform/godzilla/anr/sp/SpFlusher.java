package com.bytedance.platform.godzilla.anr.sp;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SharedPreferences writes queued in android.app.QueuedWork (API 26+) when its list is a
 * LinkedListProxyForWorks: the proxy keeps the main thread from clearing and running them, so they
 * are taken from the real list and run here, off the main thread.
 */
public class SpFlusher {
    private static final String TAG = "SpFlusher";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Takes every queued work from the real list and runs it on the calling thread. */
    public static void flushQueuedWork(String tid) {
        LinkedList<Runnable> realList = realWorkList();
        if (realList == null) {
            return;
        }
        LinkedList<Runnable> works;
        synchronized (proxyLock()) {
            works = new LinkedList<>(realList);
            realList.clear();
        }
        for (Runnable work : works) {
            work.run();
        }
        Log.d(TAG, "flushed " + works.size() + " queued works for " + tid);
    }

    /** Called instead of clearing on the main thread: the queued works are run in the background. */
    public static void clearQueuedWork() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                flushQueuedWork(Thread.currentThread().getName());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static LinkedList<Runnable> realWorkList() {
        try {
            Field workField = Class.forName("android.app.QueuedWork").getDeclaredField("sWork");
            workField.setAccessible(true);
            Object work = workField.get(null);
            if (!(work instanceof LinkedListProxyForWorks)) {
                return null;
            }
            Field realField = LinkedListProxyForWorks.class.getDeclaredField("mRealList");
            realField.setAccessible(true);
            return (LinkedList<Runnable>) realField.get(work);
        } catch (Throwable t) {
            Log.w(TAG, "no queued work list", t);
            return null;
        }
    }

    private static Object proxyLock() {
        try {
            Field lockField = LinkedListProxyForWorks.class.getDeclaredField("LOCK");
            lockField.setAccessible(true);
            return lockField.get(null);
        } catch (Throwable t) {
            return SpFlusher.class;
        }
    }
}
