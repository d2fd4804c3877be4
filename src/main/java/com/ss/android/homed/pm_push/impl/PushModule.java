/*
 * Exposes the push feature to the service registry. getServiceCreators binds the PushService
 * singleton to the IPushService interface through a ServiceCreator and hands back the list holding
 * it.
 */
package com.ss.android.homed.pm_push.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_push.IPushService;

import java.util.ArrayList;
import java.util.List;

public class PushModule implements IModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ICreator<?>> mServiceCreators = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49583);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Appends to the same field list on every call and returns that list itself, not a copy.
        mServiceCreators.add(new ServiceCreator<>(PushService.getInstance(), IPushService.class));
        return mServiceCreators;
    }
}
