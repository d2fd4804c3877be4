/*
 * Factory restricted to platforms whose sharelet class implements ActionSharelet, such as
 * QqSharelet; the filter runs once in the ShareletFactory constructor over the creator map's keys.
 * getTypedSharelet casts getSharelet's result, so an unsupported platform or a missing creator
 * yields null, and each call invokes the creator again.
 */
package com.ss.android.share.core.factory;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.factory.creator.ShareletCreator;
import com.ss.android.share.core.sharelet.ActionSharelet;
import com.ss.android.share.core.sharelet.Platform;
import com.ss.android.share.core.sharelet.Sharelet;

import java.util.Map;

public class TypedShareletFactory extends ShareletFactory {

  public static ChangeQuickRedirect changeQuickRedirect;

  public TypedShareletFactory(ShareContext context,
                              Map<Platform, ShareletCreator<? extends Sharelet>> map) {
    super(context, ActionSharelet.class, map);
  }

  public ActionSharelet getTypedSharelet(Platform platform) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 71527);
    if (result.isSupported) {
      return (ActionSharelet) result.result;
    }
    return (ActionSharelet) getSharelet(platform);
  }

}
