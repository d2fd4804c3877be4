/*
 * Registers and creates HomeService, not a like-named class, as the IMainService implementation.
 * collectService writes the interface-to-class name pair into the given map, and newInstance
 * builds the object. Both defer to PatchProxy.proxy first and run their own body only when its
 * result is not supported.
 */
package com.bytedance.android.homed.decoration.bi_decoration;

import com.bytedance.android.homed.decoration.bm_decoration.service.HomeService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IMainService__ServiceProxy implements IServiceProxy<IMainService> {
   public static ChangeQuickRedirect changeQuickRedirect;

   public IMainService newInstance() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 195);
      if (proxyResult.isSupported) {
         return (IMainService) proxyResult.result;
      } else {
         // Every call that the proxy does not take over returns a new HomeService.
         IMainService mainService = (new HomeService());
         return mainService;
      }
   }

   public void collectService(Map<String, String> layerMap) {
      if (!PatchProxy.proxy(new Object[]{layerMap}, this, changeQuickRedirect, false, 196).isSupported) {
         layerMap.put("com.bytedance.android.homed.decoration.bi_decoration.IMainService", "com.bytedance.android.homed.decoration.bm_decoration.service.HomeService");
      }
   }
}
