/*
 * Registers IMService with the service framework: when asked for its creators, the module adds a
 * ServiceCreator that binds the IMService singleton to the IIMService interface and returns its
 * list.
 */
package com.ss.android.homed.pm_im;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.service.IModule;
import com.bytedance.ies.sm.service.creator.ICreator;
import com.bytedance.ies.sm.service.creator.ServiceCreator;
import com.ss.android.homed.im.IIMService;

import java.util.ArrayList;
import java.util.List;

public class IMServiceModule implements IModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same list is kept and returned on each call, so every call appends one more creator; two
     * calls return a list holding two.
     */
    private List<ICreator<?>> updateServer = new ArrayList();

    @Override
    public List<ICreator<?>> getServiceCreators() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43972);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        this.updateServer.add(new ServiceCreator(IMService.getInstance(), IIMService.class));
        return this.updateServer;
    }
}
