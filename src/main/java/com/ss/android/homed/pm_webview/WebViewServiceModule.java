/*
 * Gives the service manager one creator that exposes the PaymentService singleton under the
 * WebViewService interface.
 */
package com.ss.android.homed.pm_webview;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.webview.WebViewService;

import java.util.ArrayList;
import java.util.List;

public class WebViewServiceModule implements IModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ICreator<?>> services = new ArrayList<>();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64378);
        if (proxyResult.isSupported) {
            return (List<ICreator<?>>) proxyResult.result;
        }
        // Each call appends another creator to the same list and returns that list, so two calls
        // yield two entries for the same instance.
        services.add(new ServiceCreator<>(PaymentService.getInstance(), WebViewService.class));
        return this.services;
    }
}
