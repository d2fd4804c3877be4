/*
 * Wires the share module into the service manager. It pairs each singleton implementation with the
 * interface whose @Module annotation names this class.
 */
package com.evsaria.android.module.baseshare;

import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;
import com.evsaria.android.mi.baseshare.service.ShareModelFactory;
import com.evsaria.android.module.baseshare.channel.BaseShareServiceImpl;
import com.evsaria.android.module.baseshare.channel.ShareItemProvider;

import java.util.ArrayList;
import java.util.List;

public class BaseShareModule implements IModule{
    /**
     * The list is held as a field and filled on each call, so its size grows by two every time
     * getServiceCreators runs.
     */
    private List<ICreator<?>> updateServer = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // BaseShareServiceImpl serves IBaseShareService, and ShareItemProvider serves
        // ShareModelFactory.
        updateServer.add(new ServiceCreator(BaseShareServiceImpl.getInstance(), IBaseShareService.class));
        updateServer.add(new ServiceCreator(ShareItemProvider.getInstance(),ShareModelFactory.class));
        return updateServer;
    }
}
