/*
 * Registers the single MessageCenterManager with the service manager under the
 * MessageCenterService interface.
 */
package com.ss.android.homed.pm_message;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.message.MessageCenterService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the MessageCenterService implementation with the service manager.
 */
public class MessageCenterServiceModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // Each call builds a fresh list, so calling again does not repeat entries.
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(MessageCenterManager.getInstance(), MessageCenterService.class));
        return creators;
    }
}
