/*
 * Registers the operate service with the service module system. getServiceCreators wraps the
 * OperateService singleton in a ServiceCreator keyed by the IOperateService interface, and returns
 * the list that holds it.
 */
package com.ss.android.homed.pm_operate;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.operate.IOperateService;

import java.util.ArrayList;
import java.util.List;

public class OperateServiceModule implements IModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ICreator<?>> servers = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // When the hotfix proxy reports the call as supported, its result is returned and the
        // default registration below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49380);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        this.servers.add(new ServiceCreator(OperateService.getInstance(), IOperateService.class));
        return this.servers;
    }
}
