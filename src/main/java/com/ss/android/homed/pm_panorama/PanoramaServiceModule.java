/*
 * Gives the service manager one creator that binds the instance PanoramaManager.getInstance
 * returns to the PanoramaService interface.
 */
package com.ss.android.homed.pm_panorama;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.panorama.PanoramaService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the PanoramaManager singleton as the PanoramaService implementation.
 */
public class PanoramaServiceModule implements IModule {
    /**
     * Kept across calls: each getServiceCreators call appends one more creator and returns this
     * same list.
     */
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        services.add(new ServiceCreator(PanoramaManager.getInstance(), PanoramaService.class));
        return services;
    }
}
