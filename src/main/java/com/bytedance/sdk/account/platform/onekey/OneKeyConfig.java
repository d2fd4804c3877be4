/*
 * Collects per-carrier app credentials for one-click login through chained with calls. Each with
 * call builds a new carrier config object and returns the same instance. The callback is fixed at
 * construction. OneKeyPlatform reads the callback and the three carrier configs once, in its
 * constructor, so later with calls do not reach a platform that is already built. A carrier whose
 * with method was never called leaves its getter returning null.
 */
package com.bytedance.sdk.account.platform.onekey;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class OneKeyConfig {
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Final and may be null; OneKeyPlatform checks for null before forwarding events to it.
   */
  private final b_2 callback;
  private TelecomConfig telecomConfig;
  private MobileConfig mobileConfig;
  private UnicomConfig unicomConfig;

  public OneKeyConfig(b_2 callback) {
    this.callback = callback;
  }

  public OneKeyConfig withTelecom(String appId, String appSecret) {
    // When the patch proxy reports isSupported, its result is returned in place of the body; the
    // same guard fronts every with method.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {appId, appSecret}, this, quickRedirect, false, 26984);
    if (proxy.isSupported) {
      return (OneKeyConfig) proxy.result;
    }
    // Calling again replaces the earlier telecom config instead of merging into it.
    telecomConfig = new TelecomConfig(appId, appSecret);
    return this;
  }

  public b_2 getCallback() {
    return callback;
  }

  public OneKeyConfig withMobile(String appId, String appSecret) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {appId, appSecret}, this, quickRedirect, false, 26986);
    if (proxy.isSupported) {
      return (OneKeyConfig) proxy.result;
    }
    mobileConfig = new MobileConfig(appId, appSecret);
    return this;
  }

  public OneKeyConfig withUnicom(String appId, String appSecret) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {appId, appSecret}, this, quickRedirect, false, 26987);
    if (proxy.isSupported) {
      return (OneKeyConfig) proxy.result;
    }
    unicomConfig = new UnicomConfig(appId, appSecret);
    return this;
  }

  public TelecomConfig getTelecom() {
    return telecomConfig;
  }

  public MobileConfig getMobile() {
    return mobileConfig;
  }

  public UnicomConfig getUnicom() {
    return unicomConfig;
  }

  public static class TelecomConfig {
    public String appId;
    public String appSecret;
    private boolean success;
    private String errorMessage;

    public TelecomConfig(String appId, String appSecret) {
      this.appId = appId;
      this.appSecret = appSecret;
    }

    public boolean isSuccess() {
      return success;
    }

    public String getErrorMessage() {
      return errorMessage;
    }
  }

  public static class MobileConfig {
    public String appId;
    public String appSecret;

    public MobileConfig(String appId, String appSecret) {
      this.appId = appId;
      this.appSecret = appSecret;
    }
  }

  public static class UnicomConfig {
    public String appId;
    public String appSecret;

    public UnicomConfig(String appId, String appSecret) {
      this.appId = appId;
      this.appSecret = appSecret;
    }
  }
}
