/*
 * A WebView subclass that collects page-level tracking data while it is shown. Touches, scrolls
 * and over-scrolls are passed to an optional MotionListener, and touches also feed a TouchTracker
 * that supplies the last click position and time. The deepest vertical scroll is kept for the
 * page-count and viewed-percent figures. The client setters are final and hand the given
 * WebViewClient or WebChromeClient to wrapper objects as their delegates. Every URL load first
 * adds the user-agent tags and reports the load to the event tracker, and the window attach and
 * detach steps and attachActivity report to that tracker too.
 */
package com.ss.android.adlpwebview.web;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.jsb.HostMethodHandler;
import com.ss.android.adlpwebview.utils.ActivityCallback;
import com.ss.android.adwebview.base.helper.ClickDetector;
import com.ss.android.adwebview.base.helper.TouchTracker;

import java.util.HashMap;
import java.util.Map;

public class TrackingWebView extends AdLpInnerWebView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both tags are added to the user agent by ensureUserAgentTags, and a substring check on each
     * keeps them from being added twice.
     */
    private static final String DEFAULT_UA_TAGS = "TTAD/0";
    private static final String SDK_UA_TAG = "AdLpWebView/1.0.13-rc.8";

    private MotionListener motionListener;
    private DelegatingWebChromeClient chromeClientDelegate;
    private TrackingWebViewClient webViewClientDelegate;
    /**
     * Created with the view, so it is never null; it records each touch from onTouchEvent and is
     * the only source for getLastClickPosition and getLastClickTimeMs.
     */
    private TouchTracker touchTracker = new ClickDetector(getContext());
    private WebViewEventTracker eventTracker;
    private HostMethodHandler jsBridge;
    private Activity hostActivity;
    private ActivityCallback activityHelper;
    /**
     * High-water mark of the vertical scroll offset, raised in onScrollChanged and never lowered
     * here; initInterceptor adds the visible height to it to get how far down the page was seen.
     */
    private int maxScrollY;
    private int webPageCount;
    private int viewedPercent;
    private Runnable pendingRunnable;

    /**
     * Holds one listener; a new call replaces the previous one, and null stops the forwarding
     * because every hook checks for it.
     */
    public void setMotionListener(MotionListener motionListener) {
        this.motionListener = motionListener;
    }

    /**
     * Final so subclasses cannot get around the wrapper: the client becomes the delegate of
     * webViewClientDelegate instead of being set on the view, and null clears that delegate.
     */
    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        if (PatchProxy.proxy(new Object[]{webViewClient}, this, changeQuickRedirect, false, 33561).isSupported) {
            return;
        }
        webViewClientDelegate.setDelegate(webViewClient);
    }

    /**
     * The same routing applies to chrome clients: the given client becomes the delegate of
     * DelegatingWebChromeClient, which forwards callbacks to it after its PatchProxy check.
     */
    @Override
    public final void setWebChromeClient(WebChromeClient chromeClient) {
        if (PatchProxy.proxy(new Object[]{chromeClient}, this, changeQuickRedirect, false, 33577).isSupported) {
            return;
        }
        chromeClientDelegate.setDelegate(chromeClient);
    }

    /**
     * The order is listener, then touch tracker, then the WebView's own handling, so both
     * observers see the event even if super consumes it; the return value comes only from super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33560);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this.motionListener != null) {
            this.motionListener.onTouchEvent2(event);
        }

        // touchTracker is created with the view, so it exists before any touch arrives.
        touchTracker.onTouchEvent(event);

        return super.onTouchEvent(event);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte(clampedX ? (byte) 1 : (byte) 0),
                new Byte(clampedY ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33556).isSupported) {
            return;
        }
        if (this.motionListener != null) {
            this.motionListener.onOverScrolled2(scrollX, scrollY, clampedX, clampedY);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect,
                false, 33581).isSupported) {
            return;
        }
        if (this.motionListener != null) {
            this.motionListener.onScrolled(l, t, oldl, oldt);
        }
        if (t > this.maxScrollY) {
            this.maxScrollY = t;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The listener's boolean result is ignored, and only super's result is returned.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX),
                new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY),
                new Byte(isTouchEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33572);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this.motionListener != null) {
            this.motionListener.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Both loadUrl overloads end here, so every load gets the user-agent tags and an onLoadUrl
     * report before the request starts; a null header map is replaced by an empty HashMap before
     * super is called.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (PatchProxy.proxy(new Object[]{url, additionalHttpHeaders}, this, changeQuickRedirect, false, 33566).isSupported) {
            return;
        }
        ensureUserAgentTags();
        eventTracker.onLoadUrl(this, url);
        if (additionalHttpHeaders == null) {
            additionalHttpHeaders = new HashMap<>();
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 33565).isSupported) {
            return;
        }
        this.loadUrl(url, null);
    }


    /**
     * 检查UA,补全 TTAD 与 SDK 版本标记
     */
    private void ensureUserAgentTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33583).isSupported) {
            return;
        }
        // For example, an empty or null agent becomes SDK_UA_TAG followed by DEFAULT_UA_TAGS. A
        // non-empty one such as "X" becomes "X TTAD/0 AdLpWebView/1.0.13-rc.8", with the default
        // tag first. Settings are written only when a tag was missing, so repeat calls change
        // nothing.
        String ua = getSettings().getUserAgentString();
        if (TextUtils.isEmpty(ua)) {
            getSettings().setUserAgentString(SDK_UA_TAG + " " + DEFAULT_UA_TAGS);
            return;
        }
        String appendUA = ua;
        if (!ua.contains(DEFAULT_UA_TAGS)) {
            appendUA = ua + " " + DEFAULT_UA_TAGS;
            getSettings().setUserAgentString(appendUA);
        }
        // Checks appendUA rather than ua, so the tag added just above is kept when the SDK tag is
        // added as well.
        if (!appendUA.contains(SDK_UA_TAG)) {
            appendUA = appendUA + " " + SDK_UA_TAG;
            getSettings().setUserAgentString(appendUA);
        }

    }

    /**
     * Call when the host activity is ready. The view is resumed, the helper and event tracker are
     * told the page is visible, and pendingRunnable is dropped. Network loads are then unblocked,
     * and jsBridge gets onActivityResume last, after loads are allowed again.
     */
    public void attachActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33575).isSupported) {
            return;
        }
        this.hostActivity = activity;
        this.onResume();
        if (this.activityHelper != null) {
            this.activityHelper.onActivityReady(activity);
        }
        this.eventTracker.onPageCommitVisible(this);
        removeCallbacks(pendingRunnable);
        if (getSettings() != null) {
            getSettings().setBlockNetworkLoads(false);
        }
        if (this.jsBridge != null) {
            this.jsBridge.onActivityResume(activity);
        }
    }

    /**
     * super runs first, then the tracker is told the page is cleared; onDetachedFromWindow mirrors
     * this with onPageDestroyed after super.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33557).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        this.eventTracker.onPageCleared(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33585).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        this.eventTracker.onPageDestroyed(this);
    }


    public Point getLastClickPosition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33580);
        if (proxyResult.isSupported) {
            return (Point) proxyResult.result;
        }
        // A new Point is built on each call from the tracker's last up coordinates, so a caller
        // may change it without affecting the tracker.
        return new Point(touchTracker.getUpX(), touchTracker.getUpY());
    }

    public long getLastClickTimeMs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33567);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        return touchTracker.getLastClickTime();
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    //初始化文章全长 webPageCount 和 全长viewedPercent。
    public void initInterceptor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33558).isSupported) {
            return;
        }
        // For example, height 1000 with no padding and content height 1000 at scale 2.5 gives
        // contentHeight 2500, so webPageCount is ceil(2.5)=3. With maxScrollY 500, viewedHeight is
        // 1500 and viewedPercent is 1500*100/2500=60. A zero view height gives 0 pages.
        int validHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        int contentHeight = (int) (getContentHeight() * getScale());
        int viewedHeight = maxScrollY + validHeight;
        webPageCount = validHeight == 0 ? 0 : (int) Math.ceil((validHeight != 0 ? contentHeight * 1.0 / validHeight : 1));
        // Integer division truncates, so 1499*100/2500 gives 59, and a zero content or viewed
        // height yields 0 instead of dividing by zero. A page shorter than the view, say 800,
        // gives 125, which the next line caps to 100.
        viewedPercent = contentHeight == 0 || viewedHeight == 0 ? 0 : viewedHeight * 100 / contentHeight;
        viewedPercent = viewedPercent > 100 ? 100 : viewedPercent;
    }

    public int getWebPageCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33562);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Both getters recompute through initInterceptor on every call, so they reflect the
        // current layout and the deepest scroll so far rather than a cached value.
        initInterceptor();
        return webPageCount;
    }

    public int getWebContentViewedPercent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33578);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        initInterceptor();
        return viewedPercent;
    }

    /**
     * Every hook has an empty or false default, so a listener overrides only what it needs; the
     * value returned from onOverScrollBy is not used by overScrollBy.
     */
    public abstract static class MotionListener {

        public void onScrolled(int l, int t, int oldl, int oldt) {

        }

        public void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        }

        public void onTouchEvent2(MotionEvent ev) {

        }

        protected boolean onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            return false;
        }

    }
}
