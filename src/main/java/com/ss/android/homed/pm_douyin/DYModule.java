/*
 * Gives the service manager one creator that binds the shared DYManager instance to the
 * DouyinService interface; the returned list is new on each call.
 */
package com.ss.android.homed.pm_douyin;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_douyin.DouyinService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the DouyinService implementation with the service manager.
 */
public class DYModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(DYManager.getInstance(), DouyinService.class));
        return creators;
    }
}
