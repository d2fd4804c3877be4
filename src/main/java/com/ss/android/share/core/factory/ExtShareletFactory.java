/*
 * Factory that serves only platforms whose sharelet class implements WebSharelet, building each
 * sharelet from the shared context through the creator map given to the constructor.
 * getTypedSharelet narrows getSharelet's result to WebSharelet, so callers get null when the
 * platform is unsupported or has no creator.
 */
package com.ss.android.share.core.factory;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.factory.creator.ShareletCreator;
import com.ss.android.share.core.sharelet.Platform;
import com.ss.android.share.core.sharelet.Sharelet;
import com.ss.android.share.core.sharelet.WebSharelet;

import java.util.Map;

public class ExtShareletFactory extends ShareletFactory {

  public static ChangeQuickRedirect changeQuickRedirect;

  public ExtShareletFactory(ShareContext context,
                            Map<Platform, ShareletCreator<? extends Sharelet>> map) {
    super(context, WebSharelet.class, map);
  }

  public WebSharelet getTypedSharelet(Platform platform) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 71530);
    if (result.isSupported) {
      return (WebSharelet) result.result;
    }
    return (WebSharelet) getSharelet(platform);
  }
}
