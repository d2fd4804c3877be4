/*
 * Binds IMessageService to MessageService for the IServiceProxy mechanism. collectService records
 * the class-name pair, and newInstance constructs the implementation. Before doing its own work,
 * each method passes its arguments to PatchProxy. A supported result replaces the method body, and
 * in that case collectService leaves the map untouched.
 */
package com.ss.android.homed.business.bi_message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;
import com.ss.android.homed.business.bm_message.page.service.MessageService;

import java.util.Map;

public class IMessageService__ServiceProxy implements IServiceProxy<IMessageService> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IMessageService newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34674);
        if (proxyResult.isSupported) {
            return (IMessageService) proxyResult.result;
        }
        // Nothing is cached here, so each unpatched call yields a distinct MessageService.
        return new MessageService();
    }

    @Override public void collectService(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 34673).isSupported) {
            return;
        }
        map.put("com.ss.android.homed.business.bi_message.IMessageService", "com.ss.android.homed.business.bm_message.page.service.MessageService");
    }
}
