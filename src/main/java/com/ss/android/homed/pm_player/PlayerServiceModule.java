/*
 * Gives the service manager a list holding one creator that binds the PlayerManager singleton to
 * the PlayerService interface.
 */
package com.ss.android.homed.pm_player;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.player.PlayerService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the PlayerService implementation with the service manager.
 */
public class PlayerServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // A new list is built on each call, so creators do not accumulate across calls.
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(PlayerManager.getInstance(), PlayerService.class));
        return creators;
    }
}
