/*
 * Registers and builds the user-center B service for a service manager. collectService records a
 * mapping from the interface's full class name to the implementing class name. newInstance builds
 * a new UserCenterBService on every call, unless the patch proxy supplies the result instead.
 */
package com.ss.android.homed.pi_usercenter.service;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;
import com.ss.android.homed.pm_usercenter.UserCenterBService;

import java.util.Map;

public class IUserCenterBService__ServiceProxy implements IServiceProxy<IUserCenterBService> {

    public static  ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void collectService(Map<String, String> services) {
        if (PatchProxy.proxy(new Object[]{services}, this, changeQuickRedirect, false, 38561).isSupported) {
            return;
        }
        // Both entries are plain strings, so a later put under the same interface name replaces
        // this mapping.
        services.put("com.ss.android.homed.pi_usercenter.service.IUserCenterBService", "com.ss.android.homed.pm_usercenter.UserCenterBService");
    }

    @Override
    public IUserCenterBService newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38562);
        return proxy.isSupported ? (IUserCenterBService) proxy.result : new UserCenterBService();
    }
}
