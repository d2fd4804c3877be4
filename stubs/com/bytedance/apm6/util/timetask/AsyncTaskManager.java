// Stand-in for the APM 6 task queues (outside code): one background thread per kind runs the posted tasks after their delay.
package com.bytedance.apm6.util.timetask;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AsyncTaskManager {
    private static final Map<AsyncTaskManagerType, AsyncTaskManager> INSTANCES = new EnumMap<>(AsyncTaskManagerType.class);
    private final ScheduledExecutorService executor;

    private AsyncTaskManager(final AsyncTaskManagerType type) {
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "apm6-" + type);
            t.setDaemon(true);
            return t;
        });
    }

    public static synchronized AsyncTaskManager getInstance(AsyncTaskManagerType type) {
        AsyncTaskManager manager = INSTANCES.get(type);
        if (manager == null) {
            manager = new AsyncTaskManager(type);
            INSTANCES.put(type, manager);
        }
        return manager;
    }

    public void post(TimeTask task) {
        executor.schedule(task, task.getDelay(), TimeUnit.MILLISECONDS);
    }
}
