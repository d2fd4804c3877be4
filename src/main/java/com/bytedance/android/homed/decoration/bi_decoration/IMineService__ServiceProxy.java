/*
 * Registers and creates MineService as the IMineService implementation. Both methods call
 * PatchProxy.proxy first. newInstance returns the proxy's result when it is supported and
 * otherwise a new MineService. collectService writes its name mapping only when the proxy did not
 * handle the call.
 */
package com.bytedance.android.homed.decoration.bi_decoration;

import com.bytedance.android.homed.decoration.bm_decoration.service.MineService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IMineService__ServiceProxy implements IServiceProxy<IMineService> {
   public static ChangeQuickRedirect changeQuickRedirect;

   public IMineService newInstance() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199);
      if (proxyResult.isSupported) {
         return (IMineService) proxyResult.result;
      } else {
         IMineService mineService = (new MineService());
         return mineService;
      }
   }

   public void collectService(Map<String, String> layerMap) {
      // If the proxy handled the call, this branch is skipped and the map is left unchanged.
      if (!PatchProxy.proxy(new Object[]{layerMap}, this, changeQuickRedirect, false, 200).isSupported) {
         layerMap.put("com.bytedance.android.homed.decoration.bi_decoration.IMineService", "com.bytedance.android.homed.decoration.bm_decoration.service.MineService");
      }
   }
}
