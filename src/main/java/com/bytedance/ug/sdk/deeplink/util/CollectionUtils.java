/*
 * Null-tolerant emptiness checks for lists and maps; each method first asks the patch proxy, and
 * when that proxy reports a supported redirect, its result replaces the method's own check.
 */
package com.bytedance.ug.sdk.deeplink.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public class CollectionUtils {
  /**
   * Patch redirect hook shared by both methods and passed to each PatchProxy.proxy call.
   */
  public static ChangeQuickRedirect quickRedirect;

  public static boolean isEmpty(List list) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, quickRedirect, true, 28579);
    if (proxyResult.isSupported) return (Boolean) proxyResult.result;
    return list == null || list.size() <= 0;
  }

  public static boolean isNotEmpty(Map map) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, null, quickRedirect, true, 28580);
    if (proxyResult.isSupported) return (Boolean) proxyResult.result;
    return map != null && map.size() > 0;
  }
}
