/*
 * Creates a OneKeyPlatform from the config given at construction and registers it with
 * ServiceFactory as the OneKeyLoginService implementation when initialize runs.
 */
package com.bytedance.sdk.account.platform.onekey;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.platform.api.OneKeyLoginService;
import com.bytedance.sdk.account.platform.core.ServiceFactory;
import com.bytedance.sdk.account.platform.core.ServiceInitializer;

/**
 * One key auth registrar.
 */
public class OneKeyRegistrar
    implements ServiceInitializer<OneKeyLoginService> {
  public static ChangeQuickRedirect quickRedirect;
  private final OneKeyConfig config;

  public OneKeyRegistrar(OneKeyConfig config) {
    this.config = config;
  }

  @Override
  public void initialize(Context context) {
    if (PatchProxy.proxy(new Object[] {context}, this, quickRedirect, false, 27000).isSupported) {
      return;
    }
    // Each call builds a fresh platform and registers it again, re-reading the config's current
    // carrier settings.
    ServiceFactory.register(OneKeyLoginService.class, new OneKeyPlatform(context, config));
  }
}
