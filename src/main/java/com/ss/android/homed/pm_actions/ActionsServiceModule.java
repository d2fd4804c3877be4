/*
 * Gives the service manager a single creator that binds the ActionsManager singleton to
 * IActionsService, so lookups of that interface resolve to the shared manager.
 */
package com.ss.android.homed.pm_actions;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_actions.IActionsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the actions service with the service manager.
 */
public class ActionsServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        List<ICreator<?>> creators = new ArrayList<>();
        // The instance is fetched each time this method builds the list, not at each service
        // lookup.
        creators.add(new ServiceCreator(ActionsManager.getInstance(), IActionsService.class));
        return creators;
    }
}
