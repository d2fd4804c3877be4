/*
 * Registers the single SplashAdManager instance under the SplashManager interface. It does this
 * through the creator list that the service manager reads from getServiceCreators.
 */
package com.ss.android.homed.pm_splash;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.splash.SplashManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the SplashAdManager singleton as the SplashManager implementation.
 */
public class SplashServiceModule implements IModule {
    /**
     * Held as a field, so every call returns this same list object rather than a fresh one.
     */
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        services.add(new ServiceCreator(SplashAdManager.getInstance(), SplashManager.class));
        return services;
    }
}
