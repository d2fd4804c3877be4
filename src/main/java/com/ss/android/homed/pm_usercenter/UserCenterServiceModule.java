/*
 * Registers the user-center service with the service framework. getServiceCreators wraps the
 * shared UserCenterManager instance in a ServiceCreator keyed by IUserCenterService and returns
 * the list that holds it.
 */
package com.ss.android.homed.pm_usercenter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;

import java.util.ArrayList;
import java.util.List;

public class UserCenterServiceModule implements IModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ICreator<?>> updateServer = new ArrayList();

    @Override // com.bytedance.ies.sm.service.IModule
    public List<ICreator<?>> getServiceCreators() {
        // When the hotfix proxy reports support, its result is returned and no creator is added.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50065);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Passes the existing singleton rather than constructing a new object, unlike
        // SettingModule.
        this.updateServer.add(new ServiceCreator(UserCenterManager.getInstance(), IUserCenterService.class));
        return this.updateServer;
    }
}
