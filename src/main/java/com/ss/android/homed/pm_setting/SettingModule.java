/*
 * Registers the update-check implementation with the service framework. getServiceCreators wraps a
 * new UpdateCheckService in a ServiceCreator keyed by the SettingService interface and returns the
 * list that holds it.
 */
package com.ss.android.homed.pm_setting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pm_setting.service.UpdateCheckService;
import com.ss.android.homed.setting.SettingService;

import java.util.ArrayList;
import java.util.List;

public class SettingModule implements IModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ICreator<?>> updateServer = new ArrayList();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        // When the hotfix proxy reports support, its result is returned and no creator is added to
        // the list.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49611);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        this.updateServer.add(new ServiceCreator(new UpdateCheckService(), SettingService.class));
        return this.updateServer;
    }
}
