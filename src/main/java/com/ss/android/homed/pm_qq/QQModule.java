/*
 * Supplies the service manager with one creator that binds the object from QQManager.getInstance()
 * to the QQService interface.
 */
package com.ss.android.homed.pm_qq;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.qq.QQService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the QQService implementation with the service manager.
 */
public class QQModule implements IModule {

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // A new list is built on each call, so callers never share one.
        List<ICreator<?>> creators = new ArrayList<>();
        creators.add(new ServiceCreator(QQManager.getInstance(), QQService.class));
        return creators;
    }
}
