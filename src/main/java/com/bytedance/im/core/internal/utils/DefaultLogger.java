/*
 * Logger2 implementation that forwards error and debug calls, with tag, message and throwable, to
 * the matching static methods of Logger3 unless PatchProxy takes the call first.
 */
package com.bytedance.im.core.internal.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DefaultLogger extends Logger2 {
  @Override
  public void error(String tag, String msg, Throwable tr) {
    if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 17876).isSupported) {
      return;
    }
    Logger3.error(tag, msg, tr);
  }

  @Override
  public void debug(String tag, String msg, Throwable tr) {
    if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 17878).isSupported) {
      return;
    }
    Logger3.debug(tag, msg, tr);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
