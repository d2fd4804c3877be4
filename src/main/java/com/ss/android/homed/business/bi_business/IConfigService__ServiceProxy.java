/*
 * Maps IConfigService to its ConfigService implementation for the IServiceProxy lookup.
 * collectService records both fully qualified class names, and newInstance builds the object. Each
 * method first hands its arguments to PatchProxy, and if the returned result is marked supported,
 * it uses that result instead of its own body.
 */
package com.ss.android.homed.business.bi_business;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;
import com.ss.android.homed.business.bm_mine.service.ConfigService;

import java.util.Map;

public class IConfigService__ServiceProxy implements IServiceProxy<IConfigService> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IConfigService newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34670);
        if (proxyResult.isSupported) {
            return (IConfigService) proxyResult.result;
        }
        // This line runs only when no patch applies, so each such call returns a new
        // ConfigService.
        return new ConfigService();
    }

    @Override public void collectService(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 34669).isSupported) {
            return;
        }
        map.put("com.ss.android.homed.business.bi_business.IConfigService", "com.ss.android.homed.business.bm_mine.service.ConfigService");
    }
}
