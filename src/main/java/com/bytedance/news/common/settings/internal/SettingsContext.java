/*
 * Holds the application Context for the settings code. init must run before getContext, because
 * checkInitialized throws IllegalStateException while no context is set.
 */
package com.bytedance.news.common.settings.internal;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SettingsContext {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * volatile so the unlocked null check in checkInitialized sees a context stored by init on
   * another thread.
   */
  private static volatile Context appContext;

  private SettingsContext() {
  }

  public static synchronized void init(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 21617).isSupported) {
      return;
    }
    // Only the first init takes effect, and the application context is kept rather than the
    // argument, so a passed Activity is not retained.
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
  }

  public static void checkInitialized() {
    if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 21618).isSupported) {
      return;
    }
    if (appContext == null) {
      synchronized (SettingsContext.class) {
        if (appContext == null) {
          throw new IllegalStateException("SettingsManager尚未被配置");
        }
      }
    }
  }

  public static Context getContext() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 21619);
    if (proxy.isSupported) {
      return (Context) proxy.result;
    }
    checkInitialized();
    return appContext;
  }
}
