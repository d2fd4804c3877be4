/*
 * Hands the service manager a creator binding the shared FeedManager to FeedService. The list is
 * kept in a field, so the same list object comes back on each call, growing by one creator per
 * call.
 */
package com.ss.android.homed.pm_feed;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_feed.FeedService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the FeedManager singleton as the FeedService implementation.
 */
public class FeedServiceModule implements IModule {
    private final List<ICreator<?>> feedServer = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        feedServer.add(new ServiceCreator(FeedManager.getInstance(), FeedService.class));
        return feedServer;
    }
}
