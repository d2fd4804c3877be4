package com.bytedance.platform.godzilla.anr.sp;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Before API 26: android.app.QueuedWork keeps the finishers of pending SharedPreferences writes in
 * sPendingWorkFinishers. When that queue is a ConcurrentLinkedQueueProxy (which looks empty to the
 * main thread), the finishers waiting in its real queue are run here.
 */
public class LegacySpFlusher {
    private static final String TAG = "LegacySpFlusher";

    public static void flushQueuedWork() {
        ConcurrentLinkedQueue<Runnable> finishers = realFinishers();
        if (finishers == null) {
            return;
        }
        Runnable finisher;
        while ((finisher = finishers.poll()) != null) {
            finisher.run();
        }
    }

    private static ConcurrentLinkedQueue<Runnable> realFinishers() {
        try {
            Field field = Class.forName("android.app.QueuedWork").getDeclaredField("sPendingWorkFinishers");
            field.setAccessible(true);
            Object queue = field.get(null);
            if (queue instanceof ConcurrentLinkedQueueProxy) {
                return ((ConcurrentLinkedQueueProxy<?>) queue).workFinishers;
            }
        } catch (Throwable t) {
            Log.w(TAG, "no pending finishers queue", t);
        }
        return null;
    }
}
