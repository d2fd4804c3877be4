/*
 * Ad landing-page WebView that applies its own settings, JS bridge, stats and web/chrome clients,
 * and turns visibility and lifecycle calls into stats reports and page events. Construction
 * enables JavaScript and DOM storage and creates the bridge. setup(RequestBuilder) must then be
 * called: it copies the url and ids, builds the stats helper, history tracker and click detector,
 * and installs AdWebViewClient and AdWebChromeClient around the caller's clients. The host calls
 * resume() and pause() as the page shows and hides, and release() on close. Messages on the weak
 * handler drive toast and loading UI in the registered container, and can block network loads
 * after the page has stayed hidden.
 */
package com.ss.android.adwebview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.ViewUtils;
import com.ss.android.ad.utils.WebViewUtils;
import com.ss.android.ad.utils.WeakHandler2;
import com.ss.android.adwebview.base.helper.ClickDetector;
import com.ss.android.adwebview.base.helper.TouchTracker;
import com.ss.android.adwebview.base.helper.WebViewCleaner;
import com.ss.android.adwebview.download.DownloadStatusListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebView4Ad extends BaseWebView implements WeakHandler2.MessageListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends messages back to onMessageReceived; it carries the delayed network block and the UI
     * action codes.
     */
    WeakHandler2 handler = new WeakHandler2(this);
    String url;
    long adId, extValue;
    boolean disableIntercept;
    int adType;
    String extraData;
    String logExtra;

    /**
     * Comes from the builder, but initComponents replaces it with a track key parsed from url when
     * one exists; a non-empty result becomes the stats track key.
     */
    String fallbackUrl;
    private String extraJson;
    private String bridgeConfig;
    private AdWebViewClient webClient;
    private AdWebChromeClient chromeClient;

    /**
     * Largest vertical scroll offset seen so far; it only grows and is never reset here.
     */
    public int maxScrollY;

    WapStatHelper adStats;
    PageHistoryTracker preloader;
    AdJsBridge jsBridge;
    TouchTracker gestureHandler;
    private AdEventListener interceptContainer;
    private boolean resumed; // 页面可见标记
    private long pageStartTime;  // 用来记录页面停留时间

    public WebView4Ad(Context context) {
        super(context);
        init();
    }

    public WebView4Ad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebView4Ad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The initializer runs before settings and bridge creation. Exceptions are printed and not
     * rethrown, so constructing the view, for example from a layout, still completes.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34055).isSupported) {
            return;
        }
        try {
            // 确保广告web初始化
            AdWebViewInitializer.getInstance().initialize();
            configureSettings();
            initJsBridge();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34068).isSupported) {
            return;
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        getSettings().setDefaultFontSize(16);
    }

    /**
     * Runs from setup after url and fallbackUrl are copied, because parseTrackKey and recordVisit
     * read them; each call replaces any earlier stats helper, tracker and click detector.
     */
    private void initComponents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34069).isSupported) {
            return;
        }
        adStats = new WapStatHelper();
        String tempKey = WapStatHelper.parseTrackKey(url);

        // Example: when url yields no track key, the builder's fallbackUrl is kept; when it yields
        // "k", fallbackUrl becomes "k".
        fallbackUrl = TextUtils.isEmpty(tempKey) ? fallbackUrl : tempKey;
        if (!TextUtils.isEmpty(fallbackUrl)) adStats.setTrackKey(fallbackUrl);
        preloader = new PageHistoryTracker();
        preloader.recordVisit(url, 0);
        gestureHandler = new ClickDetector(getContext());
    }

    private void initJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34064).isSupported) {
            return;
        }
        // The provider reads adId and logExtra when the bridge asks, not at construction, so it
        // sees the values setup assigns later; actions other than "cid" and "log_extra" leave
        // appends unchanged.
        jsBridge = new AdJsBridge(getContext(), this, new AdJsBridge.JsParamProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void provideParams(String action, Object[] params, HashMap<String, Object> appends) {
                if (PatchProxy.proxy(new Object[]{action, params, appends}, this, changeQuickRedirect, false, 34050).isSupported) {
                    return;
                }
                if ("cid".equals(action)) {
                    appends.put(action, adId);
                } else if ("log_extra".equals(action)) {
                    appends.put(action, logExtra);
                }
            }
        }, bridgeConfig);
    }

    void setInterceptUIContainer(AdEventListener container) {
        interceptContainer = container;
    }

    /**
     * True only when the builder did not disable interception and a container has been registered.
     */
    boolean canIntercept() {
        return !disableIntercept && interceptContainer != null;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this,
                changeQuickRedirect, false, 34065).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (t > maxScrollY) {
            maxScrollY = t;
        }
    }

    /**
     * 请使用该方法设置url、webview回调（必须）
     */
    public void setup(RequestBuilder requestBuilder) {
        if (PatchProxy.proxy(new Object[]{requestBuilder}, this, changeQuickRedirect, false, 34062).isSupported) {
            return;
        }
        // A null url becomes an empty string, so later string handling needs no null check.
        this.url = requestBuilder.url;
        this.url = this.url == null ? "" : this.url;
        this.adId = requestBuilder.adId;
        this.logExtra = requestBuilder.logExtra;
        this.extValue = requestBuilder.extValue;
        this.disableIntercept = requestBuilder.disableIntercept;
        this.adType = requestBuilder.adType;
        this.extraData = requestBuilder.extraData;
        this.fallbackUrl = requestBuilder.fallbackUrl;
        this.bridgeConfig = requestBuilder.bridgeConfig;
        this.extraJson = requestBuilder.extraJson;
        // Must come after the field copies, because initComponents reads url and fallbackUrl.
        initComponents();

        jsBridge.setListener(requestBuilder.callback);

        AdWebViewTracker.with(getContext())
                .setTrackEnabled(requestBuilder.trackEnabled)
                .attach(this);
        webClient = new AdWebViewClient(this);
        // The chrome client gets the adStats that initComponents just created, so progress and
        // load-time reports share one stats object with pause and release.
        chromeClient = new AdWebChromeClient(getContext(), jsBridge, adStats, requestBuilder.adId, requestBuilder.logExtra, requestBuilder.extValue);
        // The caller's own clients are set as delegates of the wrapping clients instead of being
        // installed directly.
        webClient.setDelegate(requestBuilder.webClient);
        chromeClient.setDelegate(requestBuilder.chromeClient);

        // The inner setters are used because the public setWebViewClient and setWebChromeClient
        // reject any non-null client.
        setWebViewClientInner(webClient);
        setWebChromeClientInner(chromeClient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 34057);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // gestureHandler exists only after setup; touches before then go straight to the WebView.
        if (gestureHandler != null) {
            gestureHandler.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    // region webview回调

    private void setWebViewClientInner(WebViewClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 34066).isSupported) {
            return;
        }
        super.setWebViewClient(client);
    }

    private void setWebChromeClientInner(WebChromeClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 34071).isSupported) {
            return;
        }
        super.setWebChromeClient(client);
    }

    /**
     * Only null is accepted, to clear the client; any other client has to come through
     * RequestBuilder so it is wrapped.
     */
    @Deprecated
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (client != null) {
            throw new UnsupportedOperationException("请从init方法传入client");
        } else {
            super.setWebViewClient(null);
        }
    }

    @Deprecated
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client != null) {
            throw new UnsupportedOperationException("请从init方法传入client");
        } else {
            super.setWebChromeClient(null);
        }
    }

    /**
     * Adds the TTAD/0 token at most once. An empty user agent becomes just the token, one without
     * it gets " TTAD/0" appended, and one that already contains it is left alone, so repeated
     * loads do not grow the string.
     */
    private void appendTtadUserAgent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34074).isSupported) {
            return;
        }
        String orginUA = getSettings().getUserAgentString();
        if (TextUtils.isEmpty(orginUA)) {
            getSettings().setUserAgentString("TTAD/0");
        } else if (!orginUA.contains("TTAD/0")) {
            String newUA = orginUA + " " + "TTAD/0";
            getSettings().setUserAgentString(newUA);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (PatchProxy.proxy(new Object[]{url, additionalHttpHeaders}, this, changeQuickRedirect, false, 34067).isSupported) {
            return;
        }
        // Each load entry point adds the token before loading, so the request carries the changed
        // user agent.
        appendTtadUserAgent();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 34063).isSupported) {
            return;
        }
        appendTtadUserAgent();
        super.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (PatchProxy.proxy(new Object[]{url, postData}, this, changeQuickRedirect, false, 34075).isSupported) {
            return;
        }
        appendTtadUserAgent();
        super.postUrl(url, postData);
    }

    // endregion

    /**
     * 页面重新可见时，需要调用该方法以获得正确的统计结果。
     * call {@link #onResume()}
     */
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34054).isSupported) {
            return;
        }
        // Network loads are unblocked and any pending block message is removed before the page is
        // told it is visible, so a resume within 120 s of a pause stops the block from ever
        // firing.
        onResume();
        resumed = true;
        getSettings().setBlockNetworkLoads(false); // 取消阻止网络加载
        if (handler != null) {
            handler.removeMessages(ACTION_PAUSE_FOR_INVISIBLE);
        }
        // Stay time measured by pause() starts from this moment.
        pageStartTime = System.currentTimeMillis();
        dispatchVisibility(true);
        if (jsBridge != null) {
            jsBridge.onResume();
        }
    }

    /**
     * 页面不可见时，需要手动调用该方法
     * call {@link #onPause()}
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34070).isSupported) {
            return;
        }
        onPause();
        Activity activity = ViewUtils.findActivity(this);
        resumed = false;
        // Stay and close stats are sent only when both the stats helper and a hosting activity
        // exist.
        if (adStats != null && activity != null) {
            JSONObject extra = null;
            try {
                // When extraJson is set it is parsed and log_extra is added to it; a parse failure
                // leaves extra null, and null is passed on to the reports.
                if (!TextUtils.isEmpty(extraJson)) {
                    extra = new JSONObject(extraJson);
                } else {
                    extra = new JSONObject();
                }
                extra.put("log_extra", logExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long pageDuration = System.currentTimeMillis() - pageStartTime;
            // Stay time is reported when the ad id is positive or the page stayed visible for more
            // than 3 s. For example, adId 0 after 2500 ms is skipped, while adId 0 after 4000 ms
            // is reported.
            if (adId > 0 || pageDuration > 3 * 1000) {
                adStats.reportStayPage(activity, pageDuration, adId, "ad_wap_stat", extra);
            }
            if (activity.isFinishing()) { // 页面关闭时各种统计
                if (webClient != null) {
                    webClient.reportStats(this, extra);
                }
                // Asks the page for its DOM completion time through a prompt that
                // AdWebChromeClient.onJsPrompt handles.
                reportLoadTime();
            }
        }
        // 非信任页面, 延迟120s后阻塞网络加载
        if (handler != null && activity != null && !activity.isFinishing() && !jsBridge.isTrustedUrl(url)) {
            // If the view is still not resumed when this arrives 120 s later, onMessageReceived
            // blocks network loads; resume() removes the message.
            handler.sendEmptyMessageDelayed(ACTION_PAUSE_FOR_INVISIBLE, 120 * 1000L);
        }
        if (jsBridge != null) {
            jsBridge.onPause();
        }

        // While the activity is still running, the page gets "invisible"; with no activity or a
        // finishing one it gets "destroy" instead.
        if (activity != null && !activity.isFinishing()) {
            dispatchVisibility(false);
        } else {
            notifyDestroy();
        }
    }

    /**
     * 请在页面关闭时调用该方法
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34061).isSupported) {
            return;
        }
        // Jump count and jump links are reported before the bridge and the view are torn down, and
        // the history tracker is flushed last.
        resumed = false;
        if (adStats != null) {
            adStats.reportJumpCount(getContext(), adId, logExtra);
        }
        if (adStats != null) {
            adStats.reportJumpLinks(getContext(), adId, logExtra);
        }
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        WebViewCleaner.detachAndDestroy(this);
        if (preloader != null) {
            preloader.flush();
        }
    }

    /**
     * 通知前端页面可见性更改
     */
    private void dispatchVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                34059).isSupported) {
            return;
        }
        // The page receives the bridge event "visible" or "invisible".
        String type = visible ? "visible" : "invisible";
        getJsbridgeController().sendEvent(type, null);
    }

    /**
     * Returns jsBridge, the same object that getGameDownloadCallback returns as a download
     * listener.
     */
    public JsBridgeController getJsbridgeController() {
        return jsBridge;
    }

    public DownloadStatusListener getGameDownloadCallback() {
        return jsBridge;
    }

    public boolean isStateReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34076);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Ready only after setup has installed the web client and that client reports its history
        // as updated.
        return webClient != null && webClient.getHistoryUpdated();
    }

    private void notifyDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34053).isSupported) {
            return;
        }
        getJsbridgeController().sendEvent("destroy", null);
    }

    private void reportLoadTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34056).isSupported) {
            return;
        }
        // Builds a script expression that evaluates to the load-time prefix followed by
        // domComplete minus navigationStart in ms. The void makes the javascript: URL yield
        // undefined, so the current document is not replaced.
        String domComplete = "\'sslocal://loadtime:\' + " +
                "(performance.timing.domComplete - performance.timing.navigationStart)";
        WebViewUtils.loadUrl(this, "javascript:void prompt(" + domComplete + ")");
    }

    @Override
    public void onMessageReceived(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 34073).isSupported) {
            return;
        }
        // The pause message blocks loads only if the view has not been resumed since; it is
        // handled before the context and stats check, so it works even before setup.
        if (msg.what == ACTION_PAUSE_FOR_INVISIBLE) {
            if (!resumed) {
                try {
                    getSettings().setBlockNetworkLoads(true); // 阻止网络加载
                } catch (Exception e) {
                }
            }
        }
        // The UI actions below need setup to have created adStats; without it they are dropped.
        if (getContext() == null || adStats == null) {
            return;
        }
        switch (msg.what) {
            case ACTION_SHOW_TOAST:
                dispatchAdEvent(ACTION_SHOW_TOAST, (String) msg.obj);
                break;
            case ACTION_HIDE_TOAST:
                dispatchAdEvent(ACTION_HIDE_TOAST, "");
                break;
            case ACTION_SHOW_LOADING:
                dispatchAdEvent(ACTION_SHOW_LOADING, "");
                break;
            case ACTION_HIDE_LOADING:
                dispatchAdEvent(ACTION_HIDE_LOADING, "");
                break;
            // An empty URL is ignored; otherwise the stats helper records the current URL as the
            // check state before the new URL loads.
            case ACTION_RELOAD_URL:
                String finalUrl = (String) msg.obj;
                if (!TextUtils.isEmpty(finalUrl)) {
                    adStats.setCheckState(true, getUrl());
                    WebView4Ad.this.loadUrl(finalUrl);
                }
                break;
        }
    }

    /**
     * 为webview截图，不要一直持有该bitmap
     */
    public Bitmap getSnapshotBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34058);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // The drawing cache is copied with createBitmap, so the returned bitmap stays valid after
        // the cache is disabled; when no cache is produced, null is returned.
        setDrawingCacheEnabled(true);
        buildDrawingCache(true);
        Bitmap dco = getDrawingCache();
        Bitmap bitmap = null;
        if (dco != null) {
            bitmap = Bitmap.createBitmap(dco);
            setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * This code is kept apart from the UI codes 1–5, which match the cases
     * WebViewContainer4Ad.onAdEvent handles.
     */
    private static final int ACTION_PAUSE_FOR_INVISIBLE = 10011;

    private static final int ACTION_SHOW_TOAST = 1;
    private static final int ACTION_HIDE_TOAST = 2;
    private static final int ACTION_SHOW_LOADING = 3;
    private static final int ACTION_HIDE_LOADING = 4;
    private static final int ACTION_RELOAD_URL = 5;

    /**
     * Reads the container into a local before the null check. disableIntercept is not consulted
     * here, and with no container the event is dropped.
     */
    private void dispatchAdEvent(int event, String label) {
        if (PatchProxy.proxy(new Object[]{new Integer(event), label}, this, changeQuickRedirect, false, 34060).isSupported) {
            return;
        }
        AdEventListener listener = interceptContainer;
        if (listener != null) {
            listener.onAdEvent(event, label);
        }
    }

    interface AdEventListener {
        void onAdEvent(int action, String data);
    }

    /**
     * Parameters for setup, created only through create(). Unset fields keep their defaults:
     * trackEnabled true, numbers 0 and references null. fallbackUrl, extraJson and bridgeConfig
     * have no setters here, so only code in this package can assign them.
     */
    public static class RequestBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        String url;
        long adId, extValue;
        boolean disableIntercept;
        int adType;
        String extraData;
        String logExtra;

        public boolean trackEnabled = true;

        String fallbackUrl;
        JsCallback callback;
        String extraJson;
        String bridgeConfig;
        WebChromeClient chromeClient;
        WebViewClient webClient;

        private RequestBuilder() {
        }

        public static RequestBuilder create(String url, long adId, String logExtra) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, new Long(adId), logExtra}, null,
                    changeQuickRedirect, true, 34051);
            if (proxyResult.isSupported) {
                return (RequestBuilder) proxyResult.result;
            }
            RequestBuilder builder = new RequestBuilder();
            builder.url = url;
            builder.adId = adId;
            builder.logExtra = logExtra;
            return builder;
        }

        public RequestBuilder setDisableIntercept(boolean disableIntercept) {
            this.disableIntercept = disableIntercept;
            return this;
        }

        public RequestBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public RequestBuilder setExtValue(long extValue) {
            this.extValue = extValue;
            return this;
        }

        public RequestBuilder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public RequestBuilder setChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public RequestBuilder setWebClient(WebViewClient client) {
            webClient = client;
            return this;
        }

        public RequestBuilder setCallback(JsCallback callback) {
            this.callback = callback;
            return this;
        }
    }

}
