/*
 * Builds a QqSharelet from the share context's activity, summary and target URL; the title is not
 * passed. create delegates to createQq, which returns the patch proxy's result instead when that
 * result is supported, and otherwise constructs a new instance per call.
 */
package com.ss.android.share.core.factory.creator;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.factory.ShareContext;
import com.ss.android.share.impl.qq.QqSharelet;

public class QqCreator implements ShareletCreator<QqSharelet> {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public QqSharelet create(ShareContext context) {
    return createQq(context);
  }

  public QqSharelet createQq(ShareContext context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 71531);
    if (result.isSupported) {
      return (QqSharelet) result.result;
    }
    return new QqSharelet(context.getActivity(), context.getSummary(), context.getTargetUrl());
  }
}
