/*
 * Registers and creates the IConfigService implementation for the service framework.
 * collectService maps the interface's qualified name to the ConfigService class name, and
 * newInstance constructs a ConfigService. Each method first calls PatchProxy.proxy and runs its
 * own body only when the returned result is not marked supported.
 */
package com.bytedance.android.homed.decoration.bi_decoration;

import com.bytedance.android.homed.decoration.bm_decoration.service.ConfigService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IConfigService__ServiceProxy implements IServiceProxy<IConfigService> {
   public static ChangeQuickRedirect changeQuickRedirect;

   public IConfigService newInstance() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194);
      if (proxyResult.isSupported) {
         return (IConfigService) proxyResult.result;
      } else {
         // Nothing is cached, so each call without a supported proxy result builds a fresh
         // ConfigService.
         IConfigService configService = (new ConfigService());
         return configService;
      }
   }

   public void collectService(Map<String, String> layerMap) {
      if (!PatchProxy.proxy(new Object[]{layerMap}, this, changeQuickRedirect, false, 193).isSupported) {
         layerMap.put("com.bytedance.android.homed.decoration.bi_decoration.IConfigService", "com.bytedance.android.homed.decoration.bm_decoration.service.ConfigService");
      }
   }
}
