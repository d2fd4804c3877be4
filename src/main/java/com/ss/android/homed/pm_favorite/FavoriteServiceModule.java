/*
 * Hands the service manager a creator binding the shared FavoriteManager to FavoriteService. The
 * list is a field, so each call returns the same list object with one more creator appended.
 */
package com.ss.android.homed.pm_favorite;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.favorite.FavoriteService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the FavoriteManager singleton as the FavoriteService implementation.
 */
public class FavoriteServiceModule implements IModule {
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        services.add(new ServiceCreator(FavoriteManager.getInstance(), FavoriteService.class));
        return services;
    }
}
