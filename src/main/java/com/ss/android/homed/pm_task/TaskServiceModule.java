/*
 * Supplies the service manager with one creator that binds the single TaskManager instance to the
 * TaskService interface, so TaskService lookups reach it.
 */
package com.ss.android.homed.pm_task;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.task.TaskService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the TaskService implementation with the service manager.
 */
public class TaskServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // A new list is built on each call, so callers never share one.
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(TaskManager.getInstance(), TaskService.class));
        return creators;
    }
}
