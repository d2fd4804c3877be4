/*
 * Gives the service manager one creator that binds the GalleryManager singleton to GalleryService,
 * so looking up that interface yields the same object as GalleryManager.getInstance().
 */
package com.ss.android.homed.pm_gallery;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_gallery.GalleryService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the GalleryService implementation with the service manager.
 */
public class GalleryServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // Each call builds a new list with that single creator.
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(GalleryManager.getInstance(), GalleryService.class));
        return creators;
    }
}
