package com.ss.android.homed.task;

/**
 * The task module's service; it is set up once with the host's task listener.
 */
public interface TaskService {

    void init(TaskListener listener);
}
