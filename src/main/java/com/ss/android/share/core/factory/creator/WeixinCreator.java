/*
 * Builds a WeixinHandler from the application context of the share context's activity plus the
 * title; summary and target URL are not passed. getActivity() must be non-null, since
 * getApplicationContext() is called on it. create forwards to createWeixin, which consults the
 * patch proxy first.
 */
package com.ss.android.share.core.factory.creator;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.factory.ShareContext;
import com.ss.android.share.impl.weixin.WeixinHandler;

public class WeixinCreator implements ShareletCreator<WeixinHandler> {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public WeixinHandler create(ShareContext context) {
    return createWeixin(context);
  }

  public WeixinHandler createWeixin(ShareContext context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 71534);
    if (result.isSupported) {
      return (WeixinHandler) result.result;
    }
    return new WeixinHandler((context.getActivity()).getApplicationContext(), context.getTitle());
  }
}
