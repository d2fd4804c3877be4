package com.ss.android.homed.pm_local;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.local.LocalChannelService;
import com.ss.android.homed.localservice.LocalServiceApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the LocalChannelManager singleton for both local services: the local channel tab and the local service api.
 */
public class LocalServiceModule implements IModule {
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        services.add(new ServiceCreator(LocalChannelManager.getInstance(), LocalChannelService.class));
        services.add(new ServiceCreator(LocalChannelManager.getInstance(), LocalServiceApi.class));
        return services;
    }
}
