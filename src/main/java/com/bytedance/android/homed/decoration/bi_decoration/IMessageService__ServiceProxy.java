/*
 * Registers and creates MessageService as the IMessageService implementation. collectService adds
 * the interface-to-class name pair to the caller's map, and newInstance constructs the object.
 * Each consults PatchProxy.proxy first and falls back to its own body when the result is
 * unsupported.
 */
package com.bytedance.android.homed.decoration.bi_decoration;

import com.bytedance.android.homed.decoration.bm_decoration.service.MessageService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IMessageService__ServiceProxy implements IServiceProxy<IMessageService> {
   public static ChangeQuickRedirect changeQuickRedirect;

   public IMessageService newInstance() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 198);
      if (proxyResult.isSupported) {
         return (IMessageService) proxyResult.result;
      } else {
         IMessageService messageService = (new MessageService());
         return messageService;
      }
   }

   public void collectService(Map<String, String> layerMap) {
      if (!PatchProxy.proxy(new Object[]{layerMap}, this, changeQuickRedirect, false, 197).isSupported) {
         // The value string names the same class that newInstance builds, so the two must change
         // together if MessageService moves.
         layerMap.put("com.bytedance.android.homed.decoration.bi_decoration.IMessageService", "com.bytedance.android.homed.decoration.bm_decoration.service.MessageService");
      }
   }
}
