package com.ss.android.homed.pm_app_base.lifecycle;

/**
 * Host side of the task module: handed to TaskService.init when the service is first obtained. The
 * host offers no callbacks to that module, so the class has no members.
 */
public class LifecycleModule {
}
