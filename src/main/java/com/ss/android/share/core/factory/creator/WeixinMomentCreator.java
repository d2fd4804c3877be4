/*
 * Builds a WeixinMomentsHandler from the same inputs as WeixinCreator: the activity's application
 * context and the title, so summary and target URL are dropped. A null activity throws
 * NullPointerException at getApplicationContext(). create forwards to createWeixinMoment, where a
 * supported patch proxy result replaces construction.
 */
package com.ss.android.share.core.factory.creator;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.factory.ShareContext;
import com.ss.android.share.impl.weixin.WeixinMomentsHandler;

public class WeixinMomentCreator implements ShareletCreator<WeixinMomentsHandler> {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public WeixinMomentsHandler create(ShareContext context) {
    return createWeixinMoment(context);
  }

  public WeixinMomentsHandler createWeixinMoment(ShareContext context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 71533);
    if (result.isSupported) {
      return (WeixinMomentsHandler) result.result;
    }
    return new WeixinMomentsHandler((context.getActivity()).getApplicationContext(), context.getTitle());
  }
}
