/*
 * Registers the update service with the service-manager module system: getServiceCreators pairs
 * the shared UpdateServiceImpl singleton with the UpdateManager interface, unless the hotfix proxy
 * supplies its own list.
 */
package com.evsaria.android.module.update;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.evsaria.android.module.update.service.UpdateServiceImpl;
import com.evsaria.android.tracking.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;

public class UpdateModule implements IModule {

    /**
     * Hotfix redirect hook checked by the proxy call at the top of getServiceCreators.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ICreator<?>> updateServer;

    public UpdateModule(){
        updateServer = new ArrayList<>();
    }

    @Override
    public List<ICreator<?>> getServiceCreators() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79478);
        if (proxyResult.isSupported) return (List<ICreator<?>>) proxyResult.result;
        // Each call appends one more creator to this same list and returns the field's list
        // itself.
        updateServer.add(new ServiceCreator(UpdateServiceImpl.getInstance(), UpdateManager.class));
        return updateServer;
    }


}
