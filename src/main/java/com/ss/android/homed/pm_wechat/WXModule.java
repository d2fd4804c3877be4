/*
 * Registers the WeChat manager singleton as the implementation of WXService through the
 * service-module interface. getServiceCreators is the only entry point, and its list field is the
 * only state it keeps.
 */
package com.ss.android.homed.pm_wechat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.wechat.WXService;

import java.util.ArrayList;
import java.util.List;

public class WXModule implements IModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept across calls; the list is returned directly, not copied, so callers share this same
     * instance.
     */
    private List<ICreator<?>> recommendServer = new ArrayList<>();

    @Override // com.bytedance.ies.sm.service.IModule
    public List<ICreator<?>> getServiceCreators() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64618);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Each call appends another creator to this same list, so calling it twice returns a list
        // of two entries, both wrapping WeChatManager.getInstance().
        this.recommendServer.add(new ServiceCreator(WeChatManager.getInstance(), WXService.class));
        return this.recommendServer;
    }
}
