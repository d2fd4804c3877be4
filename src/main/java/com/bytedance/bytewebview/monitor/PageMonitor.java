/*
 * Tracks one WebView's page load and fans lifecycle events out to a list of stat callbacks that
 * share a single PageState. The host calls onLoadUrl to start a load, which builds the callbacks
 * on first use, records start data and arms a timer. Progress, commit, error and finish hooks then
 * update PageState, and a finish is decided at most once per load as done, no-DOM or timeout. If
 * no finish arrives, pageFinishedChecker polls progress on the handler and, when progress stalls,
 * injects a performance-timing script to judge whether the page rendered. Most hooks do nothing
 * until setEnabled(true), and as a ConfigProvider it hands out the DisLikeData set by
 * setMonitorConfig.
 */
package com.bytedance.bytewebview.monitor;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.core.WebViewManager;
import com.bytedance.bytewebview.stat.BlankScreenStat;
import com.bytedance.bytewebview.stat.JsPerformanceTimingStat;
import com.bytedance.bytewebview.stat.LoadingTimeStat;
import com.bytedance.bytewebview.stat.PageLoadResultStat;
import com.bytedance.bytewebview.stat.PageStayTimeStat;
import com.bytedance.bytewebview.stat.ResLoadErrorStat;
import com.bytedance.bytewebview.stat.UsageStat;
import com.bytedance.bytewebview.util.UrlUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PageMonitor implements ConfigProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Progress recorded at the last checker run that saw a rise; a run that finds no rise counts
     * toward the stall limit instead.
     */
    public int lastProgress;
    /**
     * Consecutive checker runs without a progress gain; reaching 3 triggers the timing-script
     * probe.
     */
    public int checkedSameProgressCount;
    /**
     * Filled by addDefaultCallbacks on the first onLoadUrl. onLoadUrl tells a repeated load from
     * the first by whether this list is non-empty.
     */
    private final ArrayList<WebViewCallbacks> callbacks = new ArrayList<>();
    public PageState pageState = new PageState();
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so PageMonitor must be
     * built on a Looper thread, and pageFinishedChecker runs there.
     */
    public final Handler handler = new Handler();
    /**
     * False by default, so the hooks below ignore events until setEnabled(true) is called.
     */
    private boolean enabled = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only stats whose static isStatEnabled returns true are added. They go in this fixed order,
     * which is also the order each dispatch loop visits them, and every stat except UsageStat
     * receives this monitor.
     */
    private void addDefaultCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6158).isSupported) {
            return;
        }

        if (LoadingTimeStat.isStatEnabled()) {
            this.callbacks.add(new LoadingTimeStat(this));
        }

        if (PageLoadResultStat.isStatEnabled()) {
            this.callbacks.add(new PageLoadResultStat(this));
        }

        if (ResLoadErrorStat.isStatEnabled()) {
            this.callbacks.add(new ResLoadErrorStat(this));
        }

        if (BlankScreenStat.isStatEnabled()) {
            this.callbacks.add(new BlankScreenStat(this));
        }

        if (JsPerformanceTimingStat.isStatEnabled()) {
            this.callbacks.add(new JsPerformanceTimingStat(this));
        }

        if (PageStayTimeStat.isStatEnabled()) {
            this.callbacks.add(new PageStayTimeStat(this));
        }

        if (UsageStat.isStatEnabled()) {
            this.callbacks.add(new UsageStat());
        }
    }

    private DisLikeData monitorConfig;

    public PageState getPageState() {
        return pageState;
    }

    @Override
    public DisLikeData getConfig() {
        return monitorConfig;
    }

    public void setMonitorConfig(DisLikeData monitorConfig) {
        this.monitorConfig = monitorConfig;
    }

    /**
     * Set by doPageFinish so a load reports only one of done, no-DOM or timeout; only the
     * repeated-load branch of onLoadUrl clears it.
     */
    private boolean pageFinishedReported;

    public final void onLoadUrl(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, quickRedirect, false, 6172).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // javascript: and about:blank loads return here and leave the current page state
        // untouched.
        if (isJavascriptOrBlank(url)) {
            return;
        }

        // On the first load the list is empty and gets built. Later loads reset the finish flag,
        // PageState and checker counters so the new page starts clean. If no stat is enabled the
        // list stays empty, so this reset branch is never reached.
        if (this.callbacks.isEmpty()) {
            addDefaultCallbacks();
        } else {
            Logger2.info("bw_WebViewMonitor", "onLoadUrl more than one time!");
            this.pageFinishedReported = false;
            this.pageState = new PageState();
            this.lastProgress = 0;
            this.checkedSameProgressCount = 0;
        }
        this.pageState.startUrl = url;
        this.pageState.currentUrl = url;
        // Times throughout are SystemClock.uptimeMillis values, so they compare only with each
        // other and not with wall-clock time.
        this.pageState.startTime = SystemClock.uptimeMillis();

        for (WebViewCallbacks callback : this.callbacks) {
            if (callback.isEnabled()) {
                callback.onLoadUrl(this.pageState, webView);
            }
        }

        // Removing first keeps a single pending checker when loads repeat. The first check fires 3
        // seconds after the load starts.
        this.handler.removeCallbacks(this.pageFinishedChecker);
        this.handler.postDelayed(this.pageFinishedChecker, 3000L);
    }

    public final void onUrlCommitted(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, quickRedirect, false, 6173).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // currentUrl follows every commit, and handleErrorUrl compares errorUrl against it;
        // firstPaintTime keeps only the first commit of this load.
        this.pageState.currentUrl = url;

        if (this.pageState.firstPaintTime == 0) {
            this.pageState.firstPaintTime = SystemClock.uptimeMillis();
        }
    }

    public final void onUserInteraction() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6156).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // reportTime holds the first user interaction of this load; later interactions leave it as
        // is.
        if (this.pageState.reportTime == 0) {
            this.pageState.reportTime = SystemClock.uptimeMillis();
        }
    }

    public final void onUrlFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, quickRedirect, false, 6167).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // Only the first finish of a non-script URL is recorded and reported. reportPageFinish
        // passes fromPerformanceTiming true, so this yields onPageFinishedDone unless a main-frame
        // error was flagged.
        if (this.pageState.pageFinishedTime == 0 && !isJavascriptOrBlank(url)) {
            this.pageState.currentUrl = url;
            this.pageState.pageFinishedTime = SystemClock.uptimeMillis();
            reportPageFinish(webView, true);
        }

        // The checker is cancelled even for skipped URLs, so polling stops once any URL finishes.
        this.handler.removeCallbacks(this.pageFinishedChecker);
    }

    public final void onProgressChanged(int newProgress) {
        if (!enabled) {
            return;
        }

        // Only the latest value is kept; pageFinishedChecker reads it to see whether loading
        // advances.
        this.pageState.progress = newProgress;
    }

    public final void onResourceLoaded(String type) {
        if (!enabled) {
            return;
        }
        // Each call adds one to resourceCount, whatever type holds; the fetch, XHR and script
        // counters below work the same way.
        this.pageState.resourceCount++;
    }

    public final void onFetchFinished(String totalTime) {
        if (!enabled) {
            return;
        }
        this.pageState.fetchCount++;
    }

    public final void onXhrFinished(String totalTime) {
        if (!enabled) {
            return;
        }
        this.pageState.xhrCount++;
    }

    public final void onScriptLoaded(String status) {
        if (!enabled) {
            return;
        }
        this.pageState.scriptCount++;
    }

    public final void onPageFinishing(WebView webView, boolean visible) {
        if (PatchProxy.proxy(new Object[]{webView, new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 6168).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // Forwards only; PageState is not changed here.
        for (WebViewCallbacks callback : this.callbacks) {
            if (callback.isEnabled()) {
                callback.onPageFinishing(this.pageState, webView, visible);
            }
        }
    }

    public final void onPageFinished(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, quickRedirect, false, 6165).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        this.pageState.finishTime = SystemClock.uptimeMillis();
        this.handler.removeCallbacks(this.pageFinishedChecker);
        // If nothing has been reported yet, doPageFinish runs with fromTimeout true, the only
        // route to onPageFinishedTimeout, unless a main-frame error sends it to
        // onPageFinishedNoDom. The callbacks' onPageFinished then follows the outcome.
        if (!this.pageFinishedReported) {
            doPageFinish(webView, false, true);
        }
        for (WebViewCallbacks callback : this.callbacks) {
            if (callback.isEnabled()) {
                callback.onPageFinished(this.pageState, webView);
            }
        }
    }

    public final void onPageCommitted(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, quickRedirect, false, 6157).isSupported) {
            return;
        }
        // Unlike the other hooks, this one records commitTime even while monitoring is disabled.
        this.pageState.commitTime = SystemClock.uptimeMillis();
    }

    /**
     * Stores a global result object whose dom_ready is domComplete minus domInteractive. Under the
     * Navigation Timing API, domComplete is 0 until the document completes, so an unfinished page
     * gives zero or below.
     */
    private final static String timingScript = "javascript:var result = {};var timing = window.performance && window.performance.timing;" +
            "result.dom_ready = timing.domComplete - timing.domInteractive;";

    /**
     * Probes, once progress has stalled, whether the DOM completed, and reports the finish from
     * the evaluation callback.
     */
    private void injectTimingScript(final WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, quickRedirect, false, 6163).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // evaluateJavascript exists only from API 19, so older devices get no probe and no finish
        // report from this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        try {
            if (webView == null) {
                return;
            }
            webView.evaluateJavascript(timingScript, null);
            // Reads back the result object, which WebView hands to the callback as a JSON string.
            webView.evaluateJavascript("javascript:result", new ValueCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onReceiveValue(Object s) {
                    parseDomReady((String) s);
                }

                public final void parseDomReady(String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 6155).isSupported) {
                        return;
                    }

                    try {
                        JSONObject json = new JSONObject(result);
                        // A missing or non-numeric dom_ready, or a result that is not a JSON
                        // object, throws JSONException. The exception is only logged, so nothing
                        // is reported.
                        long domReady = json.getLong("dom_ready");

                        if (WebViewManager.getInstance().isEnabledLegacy())
                            Logger2.debug("bw_WebViewMonitor", "injectJsToTestPageFinish, domReady = " + domReady);
                        // Example: domInteractive 1200 and domComplete 0 give -1200, so errorType
                        // becomes -4 and mainFrameError sends the finish to onPageFinishedNoDom. A
                        // positive value instead leads to onPageFinishedDone.
                        if (domReady <= 0) {
                            pageState.errorType = -4;
                            pageState.mainFrameError = true;
                        }

                        reportPageFinish(webView, true);
                    } catch (JSONException e) {
                        Logger2.error("bw_WebViewMonitor", "injectJsToTestPageFinish, e = " + e);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.warn("bw_WebViewMonitor", "injectJsToTestPageFinish, e = " + e);
        }
    }

    /**
     * Example with progress stuck at 40: at 3 s, 40 exceeds lastProgress 0, so it is saved and the
     * check reposts. The runs at 4 s and 5 s count 1 and 2 and repost. At 6 s the count reaches 3
     * and the timing script is injected.
     */
    private final Runnable pageFinishedChecker = new Runnable() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6154).isSupported) {
                return;
            }

            // A cleared weak reference ends the polling without any report.
            WebView webView = webViewRef != null ? webViewRef.get() : null;
            if (webView == null) {
                return;
            }

            // Full progress counts as a normal finish without probing the DOM.
            if (pageState.progress == 100) {
                if (WebViewManager.getInstance().isEnabledLegacy())
                    Logger2.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, progress is 100");
                reportPageFinish(webView, true);
            } else if (pageState.progress > lastProgress) {
                if (WebViewManager.getInstance().isEnabledLegacy())
                    Logger2.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, progress is running, progress =" + pageState.progress);
                lastProgress = pageState.progress;
                checkedSameProgressCount = 0;
                handler.postDelayed(this, 1000);
            } else {
                checkedSameProgressCount++;
                if (checkedSameProgressCount < 3) {
                    if (WebViewManager.getInstance().isEnabledLegacy())
                        Logger2.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, progress not going , progress =" + pageState.progress + ", mCheckedSameProgressCount = " + checkedSameProgressCount);
                    handler.postDelayed(this, 1000);
                } else {
                    if (WebViewManager.getInstance().isEnabledLegacy())
                        Logger2.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, injectJsToTestPageFinish, progress = " + pageState.progress);
                    injectTimingScript(webView);
                }
            }
        }
    };

    /**
     * A weak reference does not keep the WebView reachable; pageFinishedChecker stops once it is
     * cleared.
     */
    public WeakReference<WebView> webViewRef;

    public PageMonitor(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Every caller passes true, so this path never reaches the timeout branch of doPageFinish.
     */
    private void reportPageFinish(WebView webView, boolean fromPerformanceTiming) {
        if (PatchProxy.proxy(new Object[]{webView, new Byte(fromPerformanceTiming ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 6170).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        doPageFinish(webView, fromPerformanceTiming, false);
    }

    /**
     * Chooses one outcome per load, checked in this order. A main-frame error gives
     * onPageFinishedNoDom. Otherwise, fromTimeout without fromPerformanceTiming gives
     * onPageFinishedTimeout. Otherwise finishedNormally is set and onPageFinishedDone follows.
     */
    private void doPageFinish(WebView webView, boolean fromPerformanceTiming, boolean fromTimeout) {
        if (PatchProxy.proxy(new Object[]{webView, new Byte(fromPerformanceTiming ? (byte) 1 : (byte) 0), new Byte(fromTimeout ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 6159).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // Setting the flag before dispatch makes every later call for the same load return here,
        // whichever hook triggers it.
        if (this.pageFinishedReported) return;
        this.pageFinishedReported = true;

        if (this.pageState.mainFrameError) {
            for (WebViewCallbacks callback : this.callbacks) {
                if (callback.isEnabled()) {
                    callback.onPageFinishedNoDom(this.pageState, webView);
                }
            }
            return;
        }

        if (!fromPerformanceTiming && fromTimeout) {
            for (WebViewCallbacks callback : this.callbacks) {
                if (callback.isEnabled()) {
                    callback.onPageFinishedTimeout(this.pageState, webView);
                }
            }
            return;
        }

        this.pageState.finishedNormally = true;
        for (WebViewCallbacks callback : this.callbacks) {
            if (callback.isEnabled()) {
                callback.onPageFinishedDone(this.pageState, webView);
            }
        }

    }

    /**
     * http URLs, as UrlUtils.isHttpUrl judges them, are never skipped. Otherwise about:blank is
     * skipped, and so is any URL whose first ten characters equal javascript ignoring case.
     * Example: JavaScript:void(0) has length 18 and its prefix matches, so it is skipped.
     */
    private static boolean isJavascriptOrBlank(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, quickRedirect, true, 6174);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (UrlUtils.isHttpUrl(url)) {
            return false;
        }
        return "about:blank".equals(url) || (url != null && url.length() > 9 && url.substring(0, 10).equalsIgnoreCase("javascript"));
    }

    /**
     * Shared by the four error hooks after they fill errorType, errorUrl and statusCode.
     */
    private void handleErrorUrl(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, quickRedirect, false, 6161).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // 0 is the initial value and means no error has been recorded.
        if (this.pageState.errorType == 0) {
            return;
        }

        // An error on the URL currently shown is treated as a main-frame failure and ends the load
        // as no-DOM. An error on any other URL counts as a retry and is passed to onUrlRetry.
        if (TextUtils.equals(this.pageState.errorUrl, this.pageState.currentUrl)) {
            this.pageState.mainFrameError = true;
            reportPageFinish(webView, true);
        } else {
            this.pageState.retryCount += 1;
            for (WebViewCallbacks callback : this.callbacks) {
                if (callback.isEnabled()) {
                    callback.onUrlRetry(this.pageState, webView, this.pageState.errorUrl);
                }
            }
        }
    }

    /**
     * This integer-code error carries no request object, so mainFrameError is left as is; only the
     * URL comparison in handleErrorUrl can flag the main frame.
     */
    public void onReceivedErrorCode(WebView view, int errCode, String url) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errCode), url}, this, quickRedirect, false, 6162).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        // Non-http URLs are ignored here and in onReceivedWebError; onReceivedHttpError and
        // onReceivedSslError have no such check.
        if (!UrlUtils.isHttpUrl(url)) {
            return;
        }

        this.pageState.errorType = -1;
        this.pageState.statusCode = errCode;
        this.pageState.errorUrl = url;

        handleErrorUrl(view);
    }

    public void onReceivedWebError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (PatchProxy.proxy(new Object[]{view, request, error}, this, quickRedirect, false, 6164).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        Uri url = request != null ? request.getUrl() : null;
        if (url == null) {
            return;
        }

        if (!UrlUtils.isHttpUrl(url.toString())) {
            return;
        }

        this.pageState.errorType = -1;
        // mainFrameError is overwritten with this request's frame flag.
        this.pageState.mainFrameError = request.isForMainFrame();
        this.pageState.errorUrl = url.toString();
        // statusCode falls back to 0 when no error object is given.
        this.pageState.statusCode = error != null ? error.getErrorCode() : 0;

        handleErrorUrl(view);
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, quickRedirect, false, 6166).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        if (request == null || request.getUrl() == null) {
            return;
        }

        // errorType -2 marks HTTP errors, apart from -1 for the load errors above and -3 for SSL
        // errors below. The status is the response's HTTP status code, or 0 when there is no
        // response.
        this.pageState.errorType = -2;
        this.pageState.mainFrameError = request.isForMainFrame();
        this.pageState.errorUrl = request.getUrl().toString();
        this.pageState.statusCode = errorResponse != null ? errorResponse.getStatusCode() : 0;

        handleErrorUrl(view);
    }

    public void onReceivedSslError(WebView view, SslError error) {
        if (PatchProxy.proxy(new Object[]{view, error}, this, quickRedirect, false, 6169).isSupported) {
            return;
        }

        if (!enabled) {
            return;
        }

        if (error == null) {
            return;
        }

        // The SSL primary error becomes statusCode, and the error's string form is kept as
        // errorMessage; this is the only handler that sets errorMessage.
        this.pageState.errorType = -3;
        this.pageState.statusCode = error.getPrimaryError();
        this.pageState.errorUrl = error.getUrl();
        this.pageState.errorMessage = error.toString();

        handleErrorUrl(view);
    }
}
