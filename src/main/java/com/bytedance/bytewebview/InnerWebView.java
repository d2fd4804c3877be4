/*
 * Extends WebView so that clients, page loads and focus changes can be routed through one
 * ByteWebClientWrapper, and so that scrolling, drawing and touch can be shared with a direct
 * ParentWebView container. When interceptEnabled is set, client setters hand clients to the
 * wrapper and each load entry point records the page with it first; otherwise clients go straight
 * to WebView and loads are not recorded. The flag is read at call time, so setEnableIntercept must
 * come before setting clients for them to be routed through the wrapper. Instances made through
 * newInstance are counted and their creation time reported, and the first one marks its page state
 * as intercepted. Methods that call PatchProxy first return the proxy's result instead of running
 * their own body when that result is supported.
 */
package com.bytedance.bytewebview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.clientwrapper.ByteWebClientWrapper;
import com.bytedance.bytewebview.monitor.DisLikeData;
import com.bytedance.bytewebview.monitor.MonitorReporter;
import com.bytedance.bytewebview.monitor.PageMonitor;
import com.bytedance.bytewebview.monitor.PageState;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.webview.client.RenderProcessGoneHandler;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerWebView extends WebView {

    /**
     * Shared by every PatchProxy.proxy call in this class; each call passes it with a fixed
     * integer id, and a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One wrapper per view, attached in every constructor; all interception, load recording and
     * monitoring calls go to it.
     */
    private final ByteWebClientWrapper interceptor = new ByteWebClientWrapper();
    /**
     * Last client passed to setWebViewClient, kept unwrapped even in intercept mode, and read back
     * by getWebViewClientCompat.
     */
    private WebViewClient viewClient;
    /**
     * Last client passed to setWebChromeClient, read back by getWebChromeClientCompat.
     */
    private WebChromeClient chromeClient;
    /**
     * False by default, so clients go directly to WebView until setEnableIntercept(true); changing
     * it later does not move clients that were already set.
     */
    protected boolean interceptEnabled = false;

    private DisLikeData monitorConfig;

    /**
     * Counts only views created through newInstance; the public constructors do not touch it.
     */
    private static final AtomicInteger instanceCount = new AtomicInteger(0);

    // True while dispatchTouchEvent passes an event the parent has already seen to WebView.
    private boolean touchSentToParent = false;

    /**
     * Each constructor binds the wrapper to this view once the WebView base has been built.
     */
    public InnerWebView(Context context) {
        super(context);
        initInterceptor();
    }

    public InnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInterceptor();
    }

    public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInterceptor();
    }

    /**
     * Creates a view and measures its construction time with uptimeMillis. The first-instance
     * check reads the counter before incrementing it, so the first call reports status 0 and marks
     * the page state intercepted, and later calls report 1; for example the third call sees a
     * count of 2 and reports status 1.
     */
    public static InnerWebView newInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5615);
        if (result.isSupported) {
            return (InnerWebView) result.result;
        }
        long start = SystemClock.uptimeMillis();
        InnerWebView webView = new InnerWebView(context);
        boolean isFirstInstance = instanceCount.get() == 0;
        reportInitTime(SystemClock.uptimeMillis() - start, isFirstInstance);
        if (isFirstInstance) {
            // getStatInfo may return null, so the flag is set only when the wrapper already has a
            // page state.
            PageState pageState = webView.getStatInfo();
            if (pageState != null) {
                pageState.setIntercepted(true);
            }
        }
        instanceCount.getAndIncrement();
        return webView;
    }

    /**
     * Returns how many views newInstance has built, not how many exist; nothing in this class ever
     * decrements the counter.
     */
    public static int getsInstanceCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5635);
        if (result.isSupported) {
            return (int) result.result;
        }
        return instanceCount.get();
    }

    /**
     * Sends the duration under webview_init_time in a JSON object with event bw_webview_init,
     * status 0 for the first view and 1 otherwise; a 40 ms first creation gives status 0 and
     * webview_init_time 40. A JSONException is only logged, and no report is sent in that case.
     */
    private static void reportInitTime(long duration, boolean isFirstInstance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{duration, Byte.valueOf(isFirstInstance ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5630);
        if (result.isSupported) {
            return;
        }
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("webview_init_time", duration);
            MonitorReporter.monitorStatusAndDuration("bw_webview_init",
                    isFirstInstance ? 0 : 1,
                    extraInfo, null);
        } catch (JSONException e) {
            Logger2.errorWithThrowable("ByteWebView", "", e);
        }
    }

    private void initInterceptor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5617);
        if (result.isSupported) {
            return;
        }
        interceptor.attachWebView(this);
    }

    /**
     * Records the raw client in viewClient. With interception on, the client is wrapped by
     * RenderProcessGoneHandler and given to the wrapper, and WebView's own client is not changed
     * here; with it off the client goes to WebView unwrapped.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 5619);
        if (result.isSupported) {
            return;
        }
        viewClient = client;
        if (interceptEnabled) {
            interceptor.setWebViewClient(RenderProcessGoneHandler.wrap(client));
        } else {
            super.setWebViewClient(client);
        }
    }

    /**
     * Same routing as setWebViewClient, but without the render-process-gone wrapping.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 5637);
        if (result.isSupported) {
            return;
        }
        chromeClient = client;
        if (interceptEnabled) {
            interceptor.setWebChromeClient(client);
        } else {
            super.setWebChromeClient(client);
        }
    }

    /**
     * Returns WebView's own client, which can differ from chromeClient when interception routes
     * clients through the wrapper.
     */
    @Override
    public WebChromeClient getWebChromeClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5639);
        if (result.isSupported) {
            return (WebChromeClient) result.result;
        }
        return super.getWebChromeClient();
    }

    /**
     * In intercept mode the returned value is the unwrapped default, because setWebViewClient
     * stores the client it is given before wrapping it.
     */
    public WebViewClient getWebViewClientCompat() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5620);
        if (result.isSupported) {
            return (WebViewClient) result.result;
        }
        if (viewClient == null) {
            viewClient = new WebViewClient();
            // Creates a default client on first use, wrapped once for render-process-gone
            // handling: by setWebViewClient when interception is on, here otherwise. In the latter
            // case setWebViewClient overwrites viewClient with the wrapper, so the returned value
            // is that wrapper.
            setWebViewClient(interceptEnabled ? viewClient : RenderProcessGoneHandler.wrap(viewClient));
        }
        return viewClient;
    }

    /**
     * Lazily creates a plain WebChromeClient and installs it through setWebChromeClient, so it
     * follows the current intercept routing; later calls return the same instance until another
     * client is set.
     */
    public WebChromeClient getWebChromeClientCompat() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5642);
        if (result.isSupported) {
            return (WebChromeClient) result.result;
        }
        if (chromeClient == null) {
            chromeClient = new WebChromeClient();
            setWebChromeClient(chromeClient);
        }
        return chromeClient;
    }

    /**
     * Returns WebView's own client, which can differ from viewClient in intercept mode or when the
     * compat getter installed a wrapper.
     */
    @Override
    public WebViewClient getWebViewClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5643);
        if (result.isSupported) {
            return (WebViewClient) result.result;
        }
        return super.getWebViewClient();
    }

    /**
     * Sets WebView's client directly, bypassing the override, so viewClient, wrapping and
     * intercept routing are left untouched.
     */
    public void superSetWebViewClient(WebViewClient client) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 5645);
        if (result.isSupported) {
            return;
        }
        super.setWebViewClient(client);
    }

    /**
     * Sets WebView's chrome client directly, leaving chromeClient and intercept routing untouched.
     */
    public void superSetWebChromeClient(WebChromeClient client) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 5621);
        if (result.isSupported) {
            return;
        }
        super.setWebChromeClient(client);
    }

    /**
     * Returns true for every URL, including null; the argument is not read.
     */
    public boolean canLoadCache(String url) {
        return true;
    }

    /**
     * This and each load entry point below record the page with the wrapper before WebView starts
     * loading, but only in intercept mode.
     */
    @Override
    public void loadUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5625);
        if (result.isSupported) {
            return;
        }
        if (interceptEnabled) {
            interceptor.recordPageLoad(this, url);
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, additionalHttpHeaders}, this, changeQuickRedirect, false, 5626);
        if (result.isSupported) {
            return;
        }
        if (interceptEnabled) {
            interceptor.recordPageLoad(this, url);
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, mimeType, encoding}, this, changeQuickRedirect, false, 5644);
        if (result.isSupported) {
            return;
        }
        if (interceptEnabled) {
            // Inline data carries no URL, so the fixed label data is recorded instead.
            interceptor.recordPageLoad(this, "data");
        }
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl, data, mimeType, encoding, historyUrl}, this, changeQuickRedirect, false, 5623);
        if (result.isSupported) {
            return;
        }
        if (interceptEnabled) {
            // String concatenation turns a null baseUrl into the label dataWithBaseURL:null.
            interceptor.recordPageLoad(this, "dataWithBaseURL:" + baseUrl);
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void reload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5629);
        if (result.isSupported) {
            return;
        }
        if (interceptEnabled) {
            // Records the current URL, which is null if no page has been loaded yet.
            interceptor.recordPageLoad(this, getUrl());
        }
        super.reload();
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, postData}, this, changeQuickRedirect, false, 5631);
        if (result.isSupported) {
            return;
        }
        if (interceptEnabled) {
            interceptor.recordPageLoad(this, url);
        }
        super.postUrl(url, postData);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5636);
        if (result.isSupported) {
            return;
        }
        // Window focus is passed to the wrapper as the page's visibility, before WebView handles
        // the change.
        if (interceptEnabled) {
            interceptor.setWebViewVisible(this, hasWindowFocus);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Sets the routing flag and the wrapper's handler together; clients already set keep their
     * current path until they are set again.
     */
    public void setEnableIntercept(boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5628);
        if (result.isSupported) {
            return;
        }
        interceptEnabled = enable;
        interceptor.setHandlerEnabled(enable);
        Logger2.info("ByteWebView", "enable intercept " + enable);
    }

    /**
     * Only toggles the wrapper's monitor; interceptEnabled, client routing and load recording are
     * unchanged.
     */
    public void setEnableIesIntercept(boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5641);
        if (result.isSupported) {
            return;
        }
        interceptor.setMonitorEnabled(enable);
        Logger2.info("ByteWebView", "enable ies intercept " + enable);
    }

    public boolean getEnableIntercept() {
        return interceptEnabled;
    }

    /**
     * Reads the page state from the wrapper; callers such as newInstance must allow for null.
     */
    public PageState getStatInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5624);
        if (result.isSupported) {
            return (PageState) result.result;
        }
        return interceptor.getMonitorInfo();
    }

    /**
     * Keeps the config for getMonitorConfig and passes the same object to the wrapper as its
     * settings listener.
     */
    public void setMonitorConfig(DisLikeData config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 5627);
        if (result.isSupported) {
            return;
        }
        monitorConfig = config;
        interceptor.setSettingsListener(config);
    }

    public DisLikeData getMonitorConfig() {
        return monitorConfig;
    }

    /**
     * Lets WebView update its scroll first, then reports the same offsets to a direct
     * ParentWebView if there is one.
     */
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scrollX, scrollY, oldScrollX, oldScrollY}, this, changeQuickRedirect, false, 5640);
        if (result.isSupported) {
            return;
        }
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        ParentWebView parentWebView = getParentWeb();
        if (parentWebView != null){
            parentWebView.onScrollOffset(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    /**
     * WebView applies the overscroll first, then a direct parent is told the resulting position
     * and clamp flags.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scrollX, scrollY, Byte.valueOf(clampedX ? (byte) 1 : (byte) 0), Byte.valueOf(clampedY ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5614);
        if (result.isSupported) {
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        ParentWebView parentWebView = getParentWeb();
        if (parentWebView != null) {
            parentWebView.onOverScrollState(scrollX, scrollY, clampedX, clampedY);
        }
    }

    /**
     * A direct ParentWebView gets first say; if it returns true, WebView's own overscroll is
     * skipped and true is returned, otherwise WebView handles it as usual.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                Byte.valueOf(isTouchEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5633);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        ParentWebView parentWebView = getParentWeb();
        boolean isDealer = false;
        if (parentWebView != null) {
            isDealer = parentWebView.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return isDealer ? isDealer : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * The parent's overlay is drawn after WebView's content on the same canvas, so it appears on
     * top.
     */
    @Override
    public void draw(Canvas canvas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5634);
        if (result.isSupported) {
            return;
        }
        super.draw(canvas);
        ParentWebView parentWebView = getParentWeb();
        if (parentWebView != null){
            parentWebView.drawOverlay(canvas);
        }
    }

    /**
     * Asks the parent only when not inside dispatchTouchEvent's pass to WebView, so an event the
     * parent already declined there is not offered to it a second time.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5618);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        ParentWebView parentWebView = getParentWeb();
        boolean dealer = false;
        if (parentWebView != null && !touchSentToParent){
            dealer = parentWebView.onInterceptTouch(event);
        }
        return dealer ? dealer : super.onTouchEvent(event);
    }

    /**
     * The parent sees each event before WebView; if it consumes the event, WebView never receives
     * it. Otherwise the flag is set for the length of WebView's dispatch so the onTouchEvent and
     * onInterceptTouchEvent calls it triggers skip the parent. For example, a parent that declines
     * a move event is asked once here, and onTouchEvent then handles that event without asking
     * again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 5638);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        ParentWebView parentWebView = getParentWeb();
        boolean dealer = false;
        if (parentWebView != null){
            dealer = parentWebView.onInterceptTouch(ev);
        }
        if (dealer) {
            return true;
        }
        touchSentToParent = parentWebView != null;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            // Cleared in finally so an exception during dispatch cannot leave later events hidden
            // from the parent.
            touchSentToParent = false;
        }
    }

    /**
     * Same parent check as onTouchEvent, guarded by the flag for the same reason.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5632);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        ParentWebView parentWebView = getParentWeb();
        boolean dealer = false;
        if (parentWebView != null && !touchSentToParent){
            dealer = parentWebView.onInterceptTouch(event);
        }
        return dealer ? dealer : super.onInterceptTouchEvent(event);
    }

    /**
     * Only the immediate parent is checked; a ParentWebView higher up the hierarchy is not found,
     * and null is returned.
     */
    private ParentWebView getParentWeb(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5616);
        if (result.isSupported) {
            return (ParentWebView) result.result;
        }
        ViewParent parent = getParent();
        if (parent instanceof ParentWebView) {
            return (ParentWebView) parent;
        }
        return null;
    }

    /**
     * Returns the wrapper's callback handler as the page monitor.
     */
    public PageMonitor getWebViewMonitor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5622);
        if (result.isSupported) {
            return (PageMonitor) result.result;
        }
        return this.interceptor.getCallbackHandler();
    }
}
