/*
 * Supplies the IServiceProxy binding from IMineService to MineService. collectService writes the
 * interface and implementation class names into the caller's map, and newInstance creates a
 * MineService. Both methods let PatchProxy answer first and return its supported result as it is.
 */
package com.ss.android.homed.business.bi_business;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;
import com.ss.android.homed.business.bm_mine.service.MineService;

import java.util.Map;

public class IMineService__ServiceProxy implements IServiceProxy<IMineService> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IMineService newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34672);
        if (proxyResult.isSupported) {
            return (IMineService) proxyResult.result;
        }
        return new MineService();
    }

    @Override public void collectService(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 34671).isSupported) {
            return;
        }
        // These are plain strings that the compiler does not check, so they must match the
        // declared names of both classes exactly.
        map.put("com.ss.android.homed.business.bi_business.IMineService", "com.ss.android.homed.business.bm_mine.service.MineService");
    }
}
