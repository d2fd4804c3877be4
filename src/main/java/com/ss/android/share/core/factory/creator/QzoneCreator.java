/*
 * Builds a QzoneShareHandler for the Qzone platform from the context's activity, summary and
 * target URL, leaving the title unused. create only forwards to createQzone; there the patch proxy
 * may supply the handler, otherwise a fresh one is constructed on every call.
 */
package com.ss.android.share.core.factory.creator;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.factory.ShareContext;
import com.ss.android.share.impl.qq.QzoneShareHandler;

public class QzoneCreator implements ShareletCreator<QzoneShareHandler> {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public QzoneShareHandler create(ShareContext context) {
    return createQzone(context);
  }

  public QzoneShareHandler createQzone(ShareContext context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 71532);
    if (result.isSupported) {
      return (QzoneShareHandler) result.result;
    }
    return new QzoneShareHandler(context.getActivity(), context.getSummary(), context.getTargetUrl());
  }
}
