/*
 * Gives the service manager a new list with one creator binding the PublishManager singleton to
 * the PublishService interface.
 */
package com.ss.android.homed.pm_publish;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.publish.PublishService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the PublishService implementation with the service manager.
 */
public class PublishServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        List<ICreator<?>> creators = new ArrayList<>();
        // This is the same instance PublishManager.getInstance hands out, so observers added
        // through the service are the ones notifyPublished refreshes.
        creators.add(new ServiceCreator(PublishManager.getInstance(), PublishService.class));
        return creators;
    }
}
