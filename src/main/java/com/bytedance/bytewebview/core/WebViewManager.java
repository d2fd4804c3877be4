/*
 * Provides a single process-wide entry point that routes WebView work to collaborators. Creation
 * and caching of WebViews go to an optional WebViewSupplier, and preloaded-resource lookups go to
 * PreloadCacheManager. Monitoring depends on a monitor config together with a named
 * SdkMonitorClient service switch. getInstance returns one lazily created instance, and building
 * that instance also starts a WebViewRefCleaner background thread. Without a supplier, creation
 * returns null and attachment does nothing.
 */
package com.bytedance.bytewebview.core;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.WebViewMonitor;
import com.bytedance.bytewebview.monitor2.SdkMonitorClient;
import com.bytedance.bytewebview.precreate.WebViewSupplier;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.preload.cache.PreloadCacheManager;
import com.bytedance.news.preload.cache.key.CacheEntry;

public class WebViewManager {
   public static ChangeQuickRedirect patchRedirect;
   private boolean enabled;
   private WebViewSupplier precreator;
   private WebViewMonitor.WebViewConfig monitorListener;
   /**
    * The cleaner is created with the manager, so its thread starts as soon as getInstance first
    * builds the instance.
    */
   private WebViewRefCleaner refCleaner = new WebViewRefCleaner(true);

   public boolean isIesMonitorEnabled() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6124);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         boolean monitorEnabled;
         // The condition short-circuits, so SdkMonitorClient is not consulted unless a monitor
         // config is present.
         if (this.monitorListener != null && SdkMonitorClient.getInstance().isServiceEnabled("bw_enable_ies_monitor")) {
            monitorEnabled = true;
         } else {
            monitorEnabled = false;
         }

         return monitorEnabled;
      }
   }

   private WebViewManager() {
   }

   public static WebViewManager getInstance() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 6125);
      // Uses the holder idiom: INSTANCE is created on first access to WebViewManagerHolder, and
      // JVM class initialization makes that happen once even across threads.
      return result.isSupported ? (WebViewManager)result.result : WebViewManager.WebViewManagerHolder.INSTANCE;
   }

   @Deprecated
   public boolean isEnabledLegacy() {
      return this.isEnabled();
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public WebView createWebView(Context context, String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, patchRedirect, false, 6107);
      if (result.isSupported) {
         return (WebView)result.result;
      } else {
         WebViewSupplier supplier = this.precreator;
         // Callers must handle a null result when no supplier has been set.
         return supplier != null ? supplier.createWebView(context, url) : null;
      }
   }

   public void attachWebView(String url, WebView webView) {
      if (!PatchProxy.proxy(new Object[]{url, webView}, this, patchRedirect, false, 6103).isSupported) {
         WebViewSupplier supplier = this.precreator;
         // The view is handed to the supplier's cache together with its url. Without a supplier
         // the call is a no-op.
         if (supplier != null) {
            supplier.cacheWebView(url, webView);
         }

      }
   }

   public CacheEntry getCachedEntry(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 6121);
      // Both cache methods delegate to the PreloadCacheManager singleton. This one looks an entry
      // up by url, and toWebResourceResponse turns such an entry into a webkit response.
      return result.isSupported ? (CacheEntry)result.result : PreloadCacheManager.getInstance().getSource(url);
   }

   public WebResourceResponse toWebResourceResponse(CacheEntry entry) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, this, patchRedirect, false, 6130);
      return result.isSupported ? (WebResourceResponse)result.result : PreloadCacheManager.getInstance().buildResponse(entry);
   }

   private static class WebViewManagerHolder {
      public static final WebViewManager INSTANCE = new WebViewManager();
   }
}
