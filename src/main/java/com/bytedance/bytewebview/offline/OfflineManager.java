/*
 * Process-wide singleton that serves WebView resource requests from offline packages.
 * getGeckoClient builds a ResourceInterceptor on first use from the config's channel, URL patterns
 * and a GeckoUrlFilter, and caches it. interceptRequest asks that interceptor for a response and
 * logs its MIME type when legacy logging is on; a null result means no offline response.
 */
package com.bytedance.bytewebview.offline;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.bytewebview.core.WebViewManager;
import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.offline.ResourceInterceptor;

/**
 * Offline Manager
 */
public class OfflineManager {
  public static ChangeQuickRedirect quickRedirect;

  private OfflineConfig config;
  private ResourceInterceptor geckoClient;

  private boolean offlineEnabled = true;

  /**
   * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches Holder, under
   * class-initialization locking.
   */
  private static class Holder {
    public static final OfflineManager INSTANCE = new OfflineManager();
  }

  private OfflineManager() {}

  public static OfflineManager getInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] {}, null, quickRedirect, true, 6493);
    if (proxyResult.isSupported) {
      return ((OfflineManager) proxyResult.result);
    }

    return Holder.INSTANCE;
  }

  public ResourceInterceptor getGeckoClient() {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[0], this, quickRedirect, false, 6494);
    if (proxyResult.isSupported) {
      return ((ResourceInterceptor) proxyResult.result);
    }

    // Until config has patterns and a non-empty channel, this returns null without caching, so a
    // later call can still build the interceptor.
    if (geckoClient == null) {
      if (config == null || config.patterns == null || TextUtils.isEmpty(config.channel)) {
        return null;
      }
      // The channel is passed as the root directory for the interceptor.
      geckoClient = ResourceInterceptor
              .forRootDir(config.channel)
              .setPatterns(config.patterns)
              .setFilter(new GeckoUrlFilter())
              .setEnabled(true);
    }
    return geckoClient;
  }

  public WebResourceResponse interceptRequest(String url) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[] { url }, this, quickRedirect, false, 6495);
    if (proxyResult.isSupported) {
      return ((WebResourceResponse) proxyResult.result);
    }

    // 是否开启离线包
    if (!offlineEnabled) {
      if (WebViewManager.getInstance().isEnabledLegacy()) {
        Logger2.debug("shouldInterceptRequest", "offlineEnable is false!");
      }
      return null;
    }
    ResourceInterceptor resourceInterceptor = getGeckoClient();
    WebResourceResponse resourceResponse = null;
    // An empty URL skips the lookup and yields null.
    if (resourceInterceptor != null && !TextUtils.isEmpty(url)) {
      resourceResponse = resourceInterceptor.interceptRequest(url);
    }

    String mimeType = null;
    if (resourceResponse != null) {
      mimeType = resourceResponse.getMimeType();
    }
    if (WebViewManager.getInstance().isEnabledLegacy()) {
      Logger2.debug("shouldInterceptRequest",
              "[mimeType: " + mimeType + "] [url: " + url + "]");
    }
    return resourceResponse;
  }
}
