package com.ss.android.homed.task;

import com.bytedance.ies.sm.service.Module;

/**
 * The task module's service; it is set up once with the host's task listener.
 */
@Module(className = "com.ss.android.homed.pm_task.TaskServiceModule", packageName = "com.ss.android.homed.pm_task")
public interface TaskService {

    void init(TaskListener listener);
}
