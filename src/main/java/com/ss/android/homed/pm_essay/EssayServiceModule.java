/*
 * Gives the service manager one creator that binds the shared EssayManager instance to the
 * EssayService interface, building a new list on each call.
 */
package com.ss.android.homed.pm_essay;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_essay.EssayService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the EssayService implementation with the service manager.
 */
public class EssayServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(EssayManager.getInstance(), EssayService.class));
        return creators;
    }
}
