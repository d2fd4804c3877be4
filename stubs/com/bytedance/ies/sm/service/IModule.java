// Stand-in for the ies service-manager module contract (outside code): a module hands out the creators of its services.
package com.bytedance.ies.sm.service;

import com.bytedance.ies.sm.service.creator.ICreator;

import java.util.List;

public interface IModule {
    List<ICreator<?>> getServiceCreators();
}
