/*
 * Path filter that leaves each accept decision to GeckoUtils.accept; OfflineManager installs it on
 * the resource interceptor it builds.
 */
package com.bytedance.bytewebview.offline;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.geckoclient.GeckoUtils;
import com.bytedance.ies.offline.PathFilter;

public class GeckoUrlFilter implements PathFilter {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Package-private, so only classes in this package, such as OfflineManager, create it.
   */
  GeckoUrlFilter() {}

  @Override
  public boolean accept(String input) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { input }, this, quickRedirect, false, 6496);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }

    return GeckoUtils.accept(input);
  }
}
