/*
 * Registers NotificationFacade's singleton as the implementation of INotificationService with the
 * service framework.
 */
package com.ss.android.homed.pm_notification;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.pi_notification.INotificationService;

import java.util.ArrayList;
import java.util.List;

public class NotificationServiceModule implements IModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned directly, so the caller gets this module's own list rather than a copy.
     */
    private List<ICreator<?>> notificationServer = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        ChangeQuickRedirect changeQuickRedirect = NotificationServiceModule.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49300);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The facade instance is created or fetched when the framework asks for creators, not when
        // the module is constructed.
        notificationServer.add(new ServiceCreator(NotificationFacade.getInstance(), INotificationService.class));
        return notificationServer;
    }
}
