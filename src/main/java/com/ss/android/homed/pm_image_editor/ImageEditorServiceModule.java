/*
 * Registers the single ImageEditorManager with the service manager under the ImageEditorService
 * interface, so code that looks up that interface is handed the same manager each time.
 */
package com.ss.android.homed.pm_image_editor;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.imageeditor.ImageEditorService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the ImageEditorManager singleton as the ImageEditorService implementation.
 */
public class ImageEditorServiceModule implements IModule {
    private final List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // The creator pairs the instance with the interface class it is looked up by.
        services.add(new ServiceCreator(ImageEditorManager.getInstance(), ImageEditorService.class));
        return services;
    }
}
