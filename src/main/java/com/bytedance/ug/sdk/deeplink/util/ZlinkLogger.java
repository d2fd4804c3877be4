/*
 * Static logging front end that forwards debug, info and error messages to the logger registered
 * with DeepLinkDependency, and does nothing when none is set. All four public methods pass a fixed
 * level to logInternal, which prefixes the tag with ZlinkApi_, so the tag Net arrives as
 * ZlinkApi_Net.
 */
package com.bytedance.ug.sdk.deeplink.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ug.sdk.deeplink.DeepLinkDependency;

public class ZlinkLogger {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * These level codes equal the DEBUG, INFO and ERROR values of android.util.Log; E is private, so
   * callers reach error level only through error and errorWithThrowable.
   */
  public static final int D = 3;
  public static final int I = 4;
  private static final int E = 6;

  public static void debug(String tag, String msg) {
    if (PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 28608).isSupported) {
      return;
    }
    logInternal(D, tag, msg, null);
  }

  public static void info(String tag, String msg) {
    if (PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 28609).isSupported) {
      return;
    }
    logInternal(I, tag, msg, null);
  }

  public static void error(String tag, String msg) {
    if (PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 28606).isSupported) {
      return;
    }
    logInternal(E, tag, msg, null);
  }

  public static void errorWithThrowable(String tag, String msg, Throwable error) {
    if (PatchProxy.proxy(new Object[]{tag, msg, error}, null, quickRedirect, true, 28610).isSupported) {
      return;
    }
    logInternal(E, tag, msg, error);
  }

  private static void logInternal(int level, String tag, String msg, Throwable error) {
    if (PatchProxy.proxy(new Object[]{new Integer(level), tag, msg, error}, null, quickRedirect, true, 28607).isSupported) {
      return;
    }
    if (DeepLinkDependency.getLogger() != null) {
      DeepLinkDependency.getLogger().log(level, "ZlinkApi_" + tag, msg, error);
    }
  }
}
