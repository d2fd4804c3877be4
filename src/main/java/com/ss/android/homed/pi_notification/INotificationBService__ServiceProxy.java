/*
 * Registers NotificationBService as the implementation of INotificationBService with a service
 * manager, and creates it. collectService maps the interface's fully qualified name to the
 * implementation's, and newInstance builds the implementation. Both methods first call
 * PatchProxy.proxy, and when its result is supported, that result replaces the method's own work.
 */
package com.ss.android.homed.pi_notification;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;
import com.ss.android.homed.pm_notification.bservice.NotificationBService;

import java.util.Map;

public class INotificationBService__ServiceProxy implements IServiceProxy<INotificationBService> {
    /**
     * A static field with no initializer, so it is null unless assigned elsewhere; every
     * PatchProxy.proxy call here receives it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public INotificationBService newInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { }, this, changeQuickRedirect, false, 38556);
 if (patchProxyResult.isSupported) {
 return (INotificationBService)patchProxyResult.result;
 }
 return new NotificationBService();
    }
    @Override
    public void collectService(Map<String,String> services) {
         if(PatchProxy.proxy(new Object[]{services}, this, changeQuickRedirect, false, 38555).isSupported) return;
         services.put("com.ss.android.homed.pi_notification.INotificationBService", "com.ss.android.homed.pm_notification.bservice.NotificationBService");
    }
}
