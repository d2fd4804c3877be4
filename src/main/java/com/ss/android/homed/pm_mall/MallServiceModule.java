/*
 * Registers the single MallManager with the service manager under the MallService interface.
 */
package com.ss.android.homed.pm_mall;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.mall.MallService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the MallService implementation with the service manager.
 */
public class MallServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // Each call builds a fresh list, so calling again does not repeat entries.
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(MallManager.getInstance(), MallService.class));
        return creators;
    }
}
