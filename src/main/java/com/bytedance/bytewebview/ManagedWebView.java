/*
 * Wraps a platform WebView, held in a field, inside a FrameLayout and forwards most WebView and
 * View calls to it. When no WebView is held, those calls return fixed fallbacks: null, 0, 1.0f,
 * false or -1. Nearly every method first asks PatchProxy with the static hook and its own id; if
 * the result is supported, the method returns that result and skips its own body. Detaching from
 * the window pauses the WebView and turns JavaScript off, and the next attach resumes it and
 * restores the earlier JavaScript state. Layout changes keep the WebView sized to the bounds the
 * listener reports, and features specific to InnerWebView are reached through instanceof checks.
 */
package com.bytedance.bytewebview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.textclassifier.TextClassifier;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bytedance.bytewebview.monitor.DisLikeData;
import com.bytedance.bytewebview.monitor.PageState;
import com.bytedance.bytewebview.util.ReflectUtils2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Method;

/**
 * The container's own override hooks, onOverScrollBy and the onIntercept* methods, return false,
 * and the overlay and offset callbacks do nothing, so this class never claims those events itself.
 * Scroll, scrollbar, background and long-click calls go to the child WebView and not to this view.
 * Input, focus, drawing and autofill pass straight through to FrameLayout.
 */
public class ManagedWebView extends FrameLayout implements ParentWebView, View.OnLayoutChangeListener {

  // Hotfix hook: when a patch is installed, calls are routed through it instead of the bodies below.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Cached wrapper built lazily by getSettings. Once it is created it is returned on every later
   * call without checking the current WebView again.
   */
  private WebSettings webSettings;

  /**
   * Only stored by the setter and returned by the getter. Within this class it is never handed to
   * the WebView.
   */
  private WebChromeClientAdapter webChromeClient;

  /**
   * Like webChromeClient, it is only stored and returned here. The client the WebView actually
   * uses is read through getInnerWebViewClient.
   */
  private WebViewClientAdapter webViewClient;

  /**
   * The wrapped view. Most delegates check it for null first. The exceptions are getScaleX/Y and
   * canScroll*, which call it directly.
   */
  private WebView webView;
  /**
   * Set to true only when a detach paused a non-null WebView, and cleared once the next attach
   * resumes it. Because of this, a resume always follows a pause made by this class and never runs
   * on the first attach.
   */
  private boolean resumeOnAttach;

  // JavaScript state seen by the last pause; null when no settings were available then.
  private Boolean javaScriptBeforePause;

  @Override
  public void onAttachedToWindow() {
    // Standard hook check. If a patch handles this id, the whole lifecycle step, including the
    // super call, is skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5789).isSupported) {
      return;
    }
    // Super runs first so the view is attached before the WebView is resumed.
    super.onAttachedToWindow();
    if (resumeOnAttach) {
      // This uses the current webView field, which may be a different instance from the one paused
      // at detach.
      resumeWebView(webView);
      resumeOnAttach = false;
    }
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5903).isSupported) {
      return;
    }
    // The flag is set only when there was a WebView to pause. Detaching with no WebView leaves the
    // next attach with nothing to do.
    super.onDetachedFromWindow();
    if (webView != null) {
      pauseWebView(webView);
      resumeOnAttach = true;
    }
  }

  /**
   * Pauses the WebView and turns JavaScript off while this container is off screen, and records
   * the earlier JavaScript state for resumeWebView.
   */
  private void pauseWebView(WebView webView) {
    if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 5822).isSupported) {
      return;
    }
    // onPause runs before the settings change, so the page is already paused when scripts are
    // disabled.
    webView.onPause();
    if (webView.getSettings() != null) {
      // The state is read before it is disabled. Reading it afterwards would always record false
      // and keep JavaScript off for good. Each pause overwrites the saved value. For example, if
      // JavaScript is on, true is stored, the setting becomes false, and the next resume sets it
      // back to true.
      javaScriptBeforePause = webView.getSettings().getJavaScriptEnabled();
      webView.getSettings().setJavaScriptEnabled(false);
    }
  }

  /**
   * Mirrors pauseWebView. JavaScript is restored to the state it had before the pause.
   */
  private void resumeWebView(WebView webView) {
    if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 5810).isSupported) {
      return;
    }
    webView.onResume();
    // A null saved state means no settings existed at pause time. The JavaScript setting is then
    // left as it is rather than being forced on or off.
    if (webView.getSettings() != null && javaScriptBeforePause != null) {
      webView.getSettings().setJavaScriptEnabled(javaScriptBeforePause);
    }
  }

  /**
   * Protected, so instances come only from subclasses.
   */
  protected ManagedWebView(Context context) {
    super(context);
  }

  /**
   * Stores the adapter only. See the field note: nothing is attached to the WebView here.
   */
  public void setWebViewClient(WebViewClientAdapter client) {
    this.webViewClient = client;
  }

  public void setWebChromeClient(WebChromeClientAdapter client) {
    this.webChromeClient = client;
  }

  /**
   * Returning false means this container never takes over-scroll handling for itself.
   */
  @Override
  public boolean onOverScrollBy(
          int deltaX,
          int deltaY,
          int scrollX,
          int scrollY,
          int scrollRangeX,
          int scrollRangeY,
          int maxOverScrollX,
          int maxOverScrollY,
          boolean isTouchEvent) {
    return false;
  }

  @Override
  public boolean onInterceptTouch(MotionEvent event) {
    return false;
  }

  @Override
  public boolean onInterceptHover(MotionEvent event) {
    return false;
  }

  @Override
  public boolean onInterceptTrackball(MotionEvent event) {
    return false;
  }

  @Override
  public void onOverScrollState(
          int mScrollX, int mScrollY, boolean clampedX, boolean clampedY) {}

  @Override
  public void drawOverlay(Canvas canvas) {}

  @Override
  public void onScrollOffset(int l, int t, int oldl, int oldt) {}

  /**
   * Returns the field as it is, or null when no WebView is held.
   */
  public WebView getWebView() {
    if (webView != null) {
      return webView;
    }
    return null;
  }

  public WebSettings getSettings() {
    // As in every patched getter, a supported result is cast to the return type. A patch returning
    // a different type would throw ClassCastException here.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5846);
    if (result.isSupported) {
      return (WebSettings) result.result;
    }
    // The first successful call caches the wrapper. Later calls skip the WebView entirely.
    if (webSettings != null) {
      return webSettings;
    }
    // If there is no WebView or it has no settings, the method returns null without caching. A
    // later call, made once a WebView is present, will then build and cache the wrapper.
    if (webView != null && webView.getSettings() != null) {
      webSettings = new WebSettings(webView.getSettings());
      return webSettings;
    }
    return null;
  }

  public String getTitle() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5817);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Title, URL and original URL each return null when no WebView is held. Otherwise they return
    // whatever the platform view reports.
    return webView != null ? webView.getTitle() : null;
  }

  public String getUrl() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5755);
    if (result.isSupported) {
      return (String) result.result;
    }
    return webView != null ? webView.getUrl() : null;
  }

  public String getOriginalUrl() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5787);
    if (result.isSupported) {
      return (String) result.result;
    }
    return webView != null ? webView.getOriginalUrl() : null;
  }

  /**
   * The boolean is packed as a Byte, 1 or 0, in the patch argument list, as in every boolean
   * parameter in this class.
   */
  public void setEnableIntercept(boolean enableIntercept) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(enableIntercept ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 5886).isSupported) {
      return;
    }
    // Only InnerWebView supports interception. For a plain WebView the call is silently ignored.
    if (webView instanceof InnerWebView) {
      ((InnerWebView)webView).setEnableIntercept(enableIntercept);
    }
  }

  /**
   * Page statistics exist only on InnerWebView. Any other WebView, or none, yields null.
   */
  public PageState getStatInfo() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5800);
    if (result.isSupported) {
      return (PageState) result.result;
    }
    if (webView instanceof InnerWebView) {
      return ((InnerWebView)webView).getStatInfo();
    }
    return null;
  }

  public void setMonitorConfig(DisLikeData monitorConfig) {
    if (PatchProxy.proxy(new Object[]{monitorConfig}, this, changeQuickRedirect, false, 5841).isSupported) {
      return;
    }
    // Ignored unless the child is an InnerWebView. In that case getMonitorConfig returns null as
    // well, so a value set here cannot be read back.
    if (webView instanceof InnerWebView) {
      ((InnerWebView)webView).setMonitorConfig(monitorConfig);
    }
  }

  public DisLikeData getMonitorConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5760);
    if (result.isSupported) {
      return (DisLikeData) result.result;
    }
    if (webView instanceof InnerWebView) {
      return ((InnerWebView)webView).getMonitorConfig();
    }
    return null;
  }

  /**
   * Both deprecated overlay setters forward without a patch hook. With no WebView they do nothing.
   */
  @Deprecated
  public void setHorizontalScrollbarOverlay(boolean overlay) {
    if (webView != null) {
      webView.setHorizontalScrollbarOverlay(overlay);
    }
  }

  @Deprecated
  public void setVerticalScrollbarOverlay(boolean overlay) {
    if (webView != null) {
      webView.setVerticalScrollbarOverlay(overlay);
    }
  }

  /**
   * Returns null when no WebView is held.
   */
  public SslCertificate getCertificate() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5866);
    if (result.isSupported) {
      return (SslCertificate) result.result;
    }
    return webView != null ? webView.getCertificate() : null;
  }

  /**
   * Forwards to the WebView. With no WebView the certificate is dropped.
   */
  public void setCertificate(SslCertificate certificate) {
    if (PatchProxy.proxy(new Object[]{certificate}, this, changeQuickRedirect, false, 5856).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setCertificate(certificate);
    }
  }

  /**
   * Forwarded only while a WebView is held. The flag is not remembered for a WebView held later.
   */
  public void setNetworkAvailable(boolean networkUp) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(networkUp ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 5898).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setNetworkAvailable(networkUp);
    }
  }

  /**
   * The fallback 1.0f stands for an unscaled page. A patched result must be a Float, because it is
   * unboxed after the cast.
   */
  public float getScale() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5891);
    if (result.isSupported) {
      return (Float) result.result;
    }
    return webView != null ? webView.getScale() : 1.0f;
  }

  /**
   * The value is a percentage passed unchanged to the WebView, and it is lost if none is held.
   */
  public void setInitialScale(int scaleInPercent) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(scaleInPercent)}, this, changeQuickRedirect, false,
            5770).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setInitialScale(scaleInPercent);
    }
  }

  /**
   * Builds a new wrapper on every call, so two calls never return the same object. Returns null,
   * not an empty wrapper, when no WebView is held.
   */
  public HitTestResultWrapper getHitTestResult() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5848);
    if (result.isSupported) {
      return (HitTestResultWrapper) result.result;
    }
    return webView != null ? new HitTestResultWrapper(webView.getHitTestResult()) : null;
  }

  /**
   * Holds one WebView.HitTestResult given at construction.
   */
  public static class HitTestResultWrapper {
    private WebView.HitTestResult hitTestResult;

    public HitTestResultWrapper(WebView.HitTestResult hitTestResult) {
      this.hitTestResult = hitTestResult;
    }
  }


  public Bitmap getFavicon() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5765);
    if (result.isSupported) {
      return (Bitmap) result.result;
    }
    return webView != null ? webView.getFavicon() : null;
  }

  public int getProgress() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5849);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Progress and content height both fall back to 0 when no WebView is held.
    return webView != null ? webView.getProgress() : 0;
  }

  public int getContentHeight() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5783);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    return webView != null ? webView.getContentHeight() : 0;
  }

  /**
   * Adapts the caller's listener to the platform FindListener. The anonymous class has its own
   * static hook, so the callback can be patched apart from this method.
   */
  public void setFindListener(final OnFindResultListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5825).isSupported) {
      return;
    }
    // The listener is installed only on the WebView held now. If none is held it is dropped, and
    // it is not reapplied to a WebView held later.
    if (webView != null) {
      webView.setFindListener(new WebView.FindListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
          if (PatchProxy.proxy(new Object[]{Integer.valueOf(activeMatchOrdinal), Integer.valueOf(numberOfMatches),
                  Byte.valueOf(isDoneCounting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                  5746).isSupported) {
            return;
          }
          // The three values are passed through unchanged: the active match ordinal, the match
          // count and the done flag.
          listener.onFindResult(activeMatchOrdinal, numberOfMatches, isDoneCounting);
        }
      });
    }
  }

  /**
   * Caller-facing form of WebView.FindListener, so callers need not implement the platform
   * interface.
   */
  public interface OnFindResultListener {
    void onFindResult(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
  }

  public WebViewClientAdapter getWebViewClient() {
    return webViewClient;
  }

  /**
   * Like the other setters, this applies only to the WebView held now and is not stored.
   */
  public void setDownloadListener(DownloadListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5852).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setDownloadListener(listener);
    }
  }

  public WebChromeClientAdapter getWebChromeClient() {
    return webChromeClient;
  }

  /**
   * Wraps the caller's listener in a platform PictureListener that has its own patch hook. The
   * WebView and Picture are passed on unchanged.
   */
  public void setPictureListener(final OnPictureListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5767).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setPictureListener(new WebView.PictureListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNewPicture(WebView view, Picture picture) {
          if (PatchProxy.proxy(new Object[]{view, picture}, this, changeQuickRedirect, false, 5747).isSupported) {
            return;
          }
          listener.onPicture(view, picture);
        }
      });
    }
  }
  /**
   * Marked deprecated, like the platform PictureListener it mirrors.
   */
  @Deprecated
  public interface OnPictureListener {
    @Deprecated
    void onPicture(WebView view, Picture picture);
  }

  /**
   * Boolean packed as a Byte for the hook. Forwarded only when a WebView is held.
   */
  public void setMapTrackballToArrowKeys(boolean setMap) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(setMap ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
            false, 5885).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setMapTrackballToArrowKeys(setMap);
    }
  }

  /**
   * Falls back to 0 when no WebView is held. The companion getter below falls back to false.
   */
  public int getRendererRequestedPriority() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5820);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    return webView != null ? webView.getRendererRequestedPriority() : 0;
  }

  public boolean getRendererPriorityWaivedWhenNotVisible() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5896);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return webView != null ? webView.getRendererPriorityWaivedWhenNotVisible() : false;
  }

  /**
   * Forwards to the WebView; with none, the classifier is dropped. The getter then returns null.
   */
  public void setTextClassifier(TextClassifier textClassifier) {
    if (PatchProxy.proxy(new Object[]{textClassifier}, this, changeQuickRedirect, false, 5797).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setTextClassifier(textClassifier);
    }
  }

  public TextClassifier getTextClassifier() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5870);
    if (result.isSupported) {
      return (TextClassifier) result.result;
    }
    return webView != null ? webView.getTextClassifier() : null;
  }

  /**
   * Size rules are applied to the container only. The child is always reset to MATCH_PARENT in
   * both directions, so it fills the container. This reset also replaces any exact size that
   * onLayoutChange set earlier.
   */
  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5850).isSupported) {
      return;
    }
    super.setLayoutParams(params);
    if (webView != null) {
      // A new FrameLayout.LayoutParams is created each time instead of changing the child's
      // current one.
      webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
  }

  /**
   * Applies only to the WebView, because super is not called. This container's own over-scroll
   * mode stays unchanged.
   */
  @Override
  public void setOverScrollMode(int overScrollMode) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(overScrollMode)}, this, changeQuickRedirect, false,
            5884).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setOverScrollMode(overScrollMode);
    }
  }

  /**
   * Like setOverScrollMode, this styles only the child's scrollbars.
   */
  @Override
  public void setScrollBarStyle(int style) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(style)}, this, changeQuickRedirect, false, 5774).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setScrollBarStyle(style);
    }
  }

  // The WebView's compute* methods are protected, so they are called reflectively.
  @Override
  public int computeHorizontalScrollRange() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5887);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Each call looks the method up again, with no caching. Any failure, such as a missing method
    // or an invocation error, prints the stack trace and falls through to -1. All six compute*
    // methods follow this pattern.
    try {
      Method method = ReflectUtils2.findMethod(webView, "computeHorizontalScrollRange");
      method.setAccessible(true);
      // The Object returned by invoke is cast to int, which unboxes an Integer result.
      return (int) method.invoke(webView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  @Override
  public int computeHorizontalScrollOffset() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5857);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    try {
      Method method = ReflectUtils2.findMethod(webView, "computeHorizontalScrollOffset");
      method.setAccessible(true);
      return (int) method.invoke(webView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  @Override
  public int computeVerticalScrollRange() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5772);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    try {
      Method method = ReflectUtils2.findMethod(webView, "computeVerticalScrollRange");
      method.setAccessible(true);
      return (int) method.invoke(webView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  @Override
  public int computeVerticalScrollOffset() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5750);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    try {
      Method method = ReflectUtils2.findMethod(webView, "computeVerticalScrollOffset");
      method.setAccessible(true);
      return (int) method.invoke(webView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  @Override
  public int computeVerticalScrollExtent() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5799);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    try {
      Method method = ReflectUtils2.findMethod(webView, "computeVerticalScrollExtent");
      method.setAccessible(true);
      return (int) method.invoke(webView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  @Override
  public int computeHorizontalScrollExtent() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5794);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    try {
      Method method = ReflectUtils2.findMethod(webView, "computeHorizontalScrollExtent");
      method.setAccessible(true);
      return (int) method.invoke(webView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  /**
   * The WebView does the scroll work. This container does not run its own computeScroll.
   */
  @Override
  public void computeScroll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5811).isSupported) {
      return;
    }
    if (webView != null) {
      webView.computeScroll();
    }
  }

  /**
   * Unlike most delegates, getScaleX/Y and canScroll* assume a non-null WebView. Scrolling moves
   * the WebView's content; this
   * container's own scroll position stays where it is.
   */
  @Override
  public void scrollBy(int x, int y) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y)}, this, changeQuickRedirect, false,
            5804).isSupported) {
      return;
    }
    if (webView != null) {
      webView.scrollBy(x, y);
    }
  }

  /**
   * Reports the child's scale rather than the container's. The same goes for getScaleY.
   */
  @Override
  public float getScaleX() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5890);
    if (result.isSupported) {
      return (Float) result.result;
    }
    return webView.getScaleX();
  }

  @Override
  public float getScaleY() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5826);
    if (result.isSupported) {
      return (Float) result.result;
    }
    return webView.getScaleY();
  }

  @Override
  public void scrollTo(int x, int y) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y)}, this, changeQuickRedirect, false,
            5754).isSupported) {
      return;
    }
    if (webView != null) {
      webView.scrollTo(x, y);
    }
  }

  /**
   * Scrolling parents that ask this container get the WebView's answer, so they see whether the
   * web content can still scroll.
   */
  @Override
  public boolean canScrollHorizontally(int direction) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(direction)}, this, changeQuickRedirect,
            false, 5829);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return webView.canScrollHorizontally(direction);
  }

  @Override
  public boolean canScrollVertically(int direction) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(direction)}, this, changeQuickRedirect,
            false, 5902);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return webView.canScrollVertically(direction);
  }

  /**
   * Both scrollbar toggles change only the child's scrollbars.
   */
  @Override
  public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(verticalScrollBarEnabled ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 5889).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }
  }

  @Override
  public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(horizontalScrollBarEnabled ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 5762).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }
  }

  /**
   * From here through findFocus, each override only adds the patch hook before calling
   * FrameLayout's version. Without a patch, behavior is the same as the superclass's.
   */
  @Override
  public boolean onHoverEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5899);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onHoverEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5792);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5808);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onGenericMotionEvent(event);
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5893);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onTrackballEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key codes are boxed as Integer, and the event object is passed as it is.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this,
            changeQuickRedirect, false, 5780);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this,
            changeQuickRedirect, false, 5864);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), Integer.valueOf(repeatCount),
            event}, this, changeQuickRedirect, false, 5897);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onKeyMultiple(keyCode, repeatCount, event);
  }

  @Override
  public AccessibilityNodeProvider getAccessibilityNodeProvider() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5873);
    if (result.isSupported) {
      return (AccessibilityNodeProvider) result.result;
    }
    return super.getAccessibilityNodeProvider();
  }

  @Override
  public boolean shouldDelayChildPressedState() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5816);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.shouldDelayChildPressedState();
  }

  @Override
  public CharSequence getAccessibilityClassName() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5771);
    if (result.isSupported) {
      return (CharSequence) result.result;
    }
    return super.getAccessibilityClassName();
  }

  @Override
  public void onProvideVirtualStructure(ViewStructure structure) {
    if (PatchProxy.proxy(new Object[]{structure}, this, changeQuickRedirect, false, 5858).isSupported) {
      return;
    }
    super.onProvideVirtualStructure(structure);
  }

  @Override
  public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
    if (PatchProxy.proxy(new Object[]{structure, Integer.valueOf(flags)}, this, changeQuickRedirect, false,
            5847).isSupported) {
      return;
    }
    super.onProvideAutofillVirtualStructure(structure, flags);
  }

  @Override
  public void autofill(SparseArray<AutofillValue> values) {
    if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 5877).isSupported) {
      return;
    }
    super.autofill(values);
  }

  @Override
  public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(scrollX), Integer.valueOf(scrollY),
            Byte.valueOf(clampedX ? (byte) 1 : (byte) 0), Byte.valueOf(clampedY ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 5788).isSupported) {
      return;
    }
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false,
            5901).isSupported) {
      return;
    }
    super.onWindowVisibilityChanged(visibility);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5824).isSupported) {
      return;
    }
    super.onDraw(canvas);
  }

  @Override
  public boolean performLongClick() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5894);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.performLongClick();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 5838).isSupported) {
      return;
    }
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{outAttrs}, this, changeQuickRedirect, false, 5844);
    if (result.isSupported) {
      return (InputConnection) result.result;
    }
    return super.onCreateInputConnection(outAttrs);
  }

  @Override
  public boolean onDragEvent(DragEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5758);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onDragEvent(event);
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    if (PatchProxy.proxy(new Object[]{changedView, Integer.valueOf(visibility)}, this, changeQuickRedirect, false,
            5831).isSupported) {
      return;
    }
    super.onVisibilityChanged(changedView, visibility);
  }

  @Override
  public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    // The focus flag is packed as a Byte, the same way boolean arguments are packed elsewhere.
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(focused ? (byte) 1 : (byte) 0), Integer.valueOf(direction),
            previouslyFocusedRect}, this, changeQuickRedirect, false, 5834).isSupported) {
      return;
    }
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
  }

  @Override
  public void onSizeChanged(int w, int h, int ow, int oh) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(ow),
            Integer.valueOf(oh)}, this, changeQuickRedirect, false, 5809).isSupported) {
      return;
    }
    super.onSizeChanged(w, h, ow, oh);
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl),
            Integer.valueOf(oldt)}, this, changeQuickRedirect, false, 5900).isSupported) {
      return;
    }
    super.onScrollChanged(l, t, oldl, oldt);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5888);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(direction), previouslyFocusedRect}, this,
            changeQuickRedirect, false, 5871);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.requestFocus(direction, previouslyFocusedRect);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this,
            changeQuickRedirect, false, 5853).isSupported) {
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{child, rectangle,
            Byte.valueOf(immediate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5764);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.requestChildRectangleOnScreen(child, rectangle, immediate);
  }

  /**
   * Only the WebView is colored. This container's background stays as it was.
   */
  @Override
  public void setBackgroundColor(int color) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 5879).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setBackgroundColor(color);
    }
  }

  /**
   * The listener goes to the child. A long press handled by this container itself runs
   * performLongClick, which uses FrameLayout's default behavior.
   */
  @Override
  public void setOnLongClickListener(OnLongClickListener l) {
    if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 5768).isSupported) {
      return;
    }
    if (webView != null) {
      webView.setOnLongClickListener(l);
    }
  }

  /**
   * Unlike the background and scroll setters, this one applies to the container and not to the
   * WebView.
   */
  @Override
  public void setLayerType(int layerType, Paint paint) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(layerType), paint}, this, changeQuickRedirect, false,
            5818).isSupported) {
      return;
    }
    super.setLayerType(layerType, paint);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5827).isSupported) {
      return;
    }
    super.dispatchDraw(canvas);
  }

  @Override
  public void onStartTemporaryDetach() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5863).isSupported) {
      return;
    }
    super.onStartTemporaryDetach();
  }

  @Override
  public void onFinishTemporaryDetach() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5769).isSupported) {
      return;
    }
    super.onFinishTemporaryDetach();
  }

  @Override
  public Handler getHandler() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5875);
    if (result.isSupported) {
      return (Handler) result.result;
    }
    return super.getHandler();
  }

  @Override
  public View findFocus() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5814);
    if (result.isSupported) {
      return (View) result.result;
    }
    return super.findFocus();
  }

  /**
   * Resolved in a fixed order: null when no WebView is held; an InnerWebView's compat getter; the
   * platform getter on API 26 and above; otherwise the value stored by setInnerWebChromeClient.
   * For example, a plain WebView on API 24 returns whatever was stored, possibly null.
   */
  public WebChromeClient getInnerWebChromeClient() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5777);
    if (result.isSupported) {
      return (WebChromeClient) result.result;
    }
    if (webView == null) {
      return null;
    }
    if (webView instanceof InnerWebView) {
      return ((InnerWebView)webView).getWebChromeClientCompat();
    }
    // WebView.getWebChromeClient exists only from API 26, so older versions fall back to the
    // stored field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return webView.getWebChromeClient();
    }
    return innerWebChromeClient;
  }

  /**
   * Consulted only on the fallback path above. Setting it does not install the client on the
   * WebView.
   */
  private WebChromeClient innerWebChromeClient;

  public void setInnerWebChromeClient(WebChromeClient innerWebChromeClient) {
    this.innerWebChromeClient = innerWebChromeClient;
  }

  /**
   * Uses the same resolution order as getInnerWebChromeClient, with the WebViewClient getters.
   */
  public WebViewClient getInnerWebViewClient() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5798);
    if (result.isSupported) {
      return (WebViewClient) result.result;
    }
    if (webView == null) {
      return null;
    }
    if (webView instanceof InnerWebView) {
      return ((InnerWebView)webView).getWebViewClientCompat();
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return webView.getWebViewClient();
    }
    return innerWebViewClient;
  }

  /**
   * Used only when the child is a plain WebView on a version before API 26.
   */
  private WebViewClient innerWebViewClient;

  public void setInnerWebViewClient(WebViewClient innerWebViewClient) {
    this.innerWebViewClient = innerWebViewClient;
  }

  /**
   * Keeps the child's size equal to the reported bounds. The view passed in is not checked, so any
   * view that has this listener registered drives the resize.
   */
  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom,
          int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if (PatchProxy.proxy(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right),
            Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight),
            Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, 5862).isSupported) {
      return;
    }
    // h and w come from the new bounds, and os and ow from the old ones.
    int h = bottom - top;
    int w = right - left;

    int os = oldBottom - oldTop;
    int ow = oldRight - oldLeft;

    // Keep the inner WebView sized to this container whenever its bounds change.
    if (os != h || ow != w) {
      WebView webView = getWebView();
      if (webView != null) {
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        // With no layout params yet there is nothing to resize, and the change is skipped.
        if (layoutParams != null) {
          layoutParams.width = w;
          layoutParams.height = h;
          // The changed params are passed back through setLayoutParams so the size change triggers
          // a new layout.
          webView.setLayoutParams(layoutParams);
        }
      }
    }
  }

  /**
   * Scroll calls are forwarded to the child, so its scroll position is the real one. Both getters
   * fall back to 0 when no WebView is held.
   */
  public int getWebScrollX() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5855);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    return webView != null ? webView.getScrollX() : 0;
  }

  public int getWebScrollY() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5876);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    return webView != null ? webView.getScrollY() : 0;
  }
}
