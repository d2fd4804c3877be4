/*
 * Gives the service manager a creator binding the GuideManager singleton to GuideService. The list
 * is a field, and each getServiceCreators call appends one more creator to it before returning
 * that same list.
 */
package com.ss.android.homed.pm_guide;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_guide.GuideService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the GuideManager singleton as the GuideService implementation.
 */
public class GuideServiceModule implements IModule {
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        services.add(new ServiceCreator(GuideManager.getInstance(), GuideService.class));
        return services;
    }
}
