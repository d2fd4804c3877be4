/*
 * Hands the service manager a creator that maps CircleService to the CircleManager singleton,
 * added to a list field that the module returns.
 */
package com.ss.android.homed.pm_circle;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.circle.CircleService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the CircleManager singleton as the CircleService implementation.
 */
public class CircleServiceModule implements IModule {
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        services.add(new ServiceCreator(CircleManager.getInstance(), CircleService.class));
        return services;
    }
}
