/*
 * Gives the service manager one creator that maps BasicVersionService to the BasicVersionManager
 * singleton. Each call builds a fresh one-element list, so the same instance is registered however
 * often the module is asked.
 */
package com.ss.android.homed.pm_basic_version;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.basicversion.BasicVersionService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the basic-version service with the service manager.
 */
public class BasicVersionServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(BasicVersionManager.getInstance(), BasicVersionService.class));
        return creators;
    }
}
