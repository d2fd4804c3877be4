/*
 * Registers the single InspirationManager with the service manager under the InspirationService
 * interface. Lookups of that interface then get the same manager each time.
 */
package com.ss.android.homed.pm_inspiration;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.inspiration.InspirationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the InspirationManager singleton as the InspirationService implementation.
 */
public class InspirationServiceModule implements IModule {
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // The creator pairs the instance with the interface class it is looked up by.
        services.add(new ServiceCreator(InspirationManager.getInstance(), InspirationService.class));
        return services;
    }
}
