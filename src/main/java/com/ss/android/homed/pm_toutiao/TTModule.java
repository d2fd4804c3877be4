/*
 * Supplies the service manager with one creator that binds the single TTManager instance to the
 * TTService interface, so TTService lookups reach it.
 */
package com.ss.android.homed.pm_toutiao;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.toutiao.TTService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the TTService implementation with the service manager.
 */
public class TTModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // A new list is built on each call, so callers never share one.
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(TTManager.getInstance(), TTService.class));
        return creators;
    }
}
