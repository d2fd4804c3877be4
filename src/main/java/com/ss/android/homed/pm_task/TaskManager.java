package com.ss.android.homed.pm_task;

import com.ss.android.homed.task.TaskListener;
import com.ss.android.homed.task.TaskService;

/**
 * The task service: set up once with the host's task listener, which the task module's jobs report to.
 */
public class TaskManager implements TaskService {

    private static class InstanceHolder {
        static final TaskManager INSTANCE = new TaskManager();
    }

    private TaskListener listener;

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void init(TaskListener listener) {
        this.listener = listener;
    }

    public TaskListener getListener() {
        return listener;
    }
}
