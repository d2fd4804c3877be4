package com.ss.android.homed.pm_app_base.lifecycle;

import com.ss.android.homed.task.TaskListener;

/**
 * Host side of the task module: handed to TaskService.init when the service is first obtained.
 * TaskListener declares no members, so nothing is overridden here.
 */
public class LifecycleModule implements TaskListener {
}
