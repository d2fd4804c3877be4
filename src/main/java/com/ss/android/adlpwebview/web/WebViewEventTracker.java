/*
 * Tracks one WebView's main page load across client callbacks and reports timing and outcome to a
 * listener. onLoadUrl begins a load for an http(s) URL, recording it and the start time;
 * onPageStarted records the URL the engine actually started. Errors for that started URL, or
 * main-frame HTTP errors, mark the load failed. onPageFinished for the started URL then reports
 * either the failure or success with the elapsed time. Each handler first offers the call to the
 * patch proxy and returns early if the proxy handled it, and all handlers share the unsynchronized
 * fields below.
 */
package com.ss.android.adlpwebview.web;

import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.jsb.info.AdLpInfo;
import com.ss.android.adlpwebview.log.AdLpLogger;
import com.ss.android.adlpwebview.log.WebViewListener;
import com.ss.android.adlpwebview.utils.UrlUtils;

public class WebViewEventTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as PENDING until the first onLoadUrl.
     */
    private LoadStatus loadStatus = LoadStatus.PENDING;
    /**
     * URL from the latest onPageStarted; onPageFinished and onReceivedError act only on callbacks
     * that match it.
     */
    private String startUrl;
    /**
     * URL of the load begun by the latest accepted onLoadUrl; this is the URL reported to the
     * listener even when redirects change startUrl.
     */
    private String currentUrl;
    /**
     * elapsedRealtime at the start of the current load; reported durations are measured from it.
     */
    private long loadStartTime;
    /**
     * Set on failure and cleared by each new load; read in onPageFinished only when the status is
     * FAILED.
     */
    private LoadError loadError;
    /**
     * Makes onPageStart reach the listener at most once per tracker, on the first visible commit.
     */
    private boolean reported;
    private AdLpInfo adInfo;
    private WebViewListener statsReporter;
    private long visibleTime;
    private boolean isAd;

    /**
     * PENDING before any accepted onLoadUrl, LOADING after it, then SUCCESSFUL or FAILED; FAILED
     * can be set by an error before the page finishes, and a new onLoadUrl returns the status to
     * LOADING.
     */
    private enum LoadStatus {
        PENDING,
        LOADING,
        SUCCESSFUL,
        FAILED;

        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean isLoading() {
            return this == LOADING;
        }

        public boolean isLoadSuccessful() {
            return this == SUCCESSFUL;
        }

        public boolean isLoadFailed() {
            return this == FAILED;
        }
    }

    /**
     * httpCode is set only by onHttpError and errorCode only by onReceivedError, the other being
     * 0.
     */
    private static class LoadError {
        public final String url;
        public final int httpCode;
        public final int errorCode;
        public final String description;

        public LoadError(String url, int httpCode, int errorCode, String description) {
            this.url = url;
            this.httpCode = httpCode;
            this.errorCode = errorCode;
            this.description = description;
        }
    }

    public void onPageCommitVisible(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 33651).isSupported) {
            return;
        }
        // The visible time is refreshed on every commit, but the listener hears only the first
        // one.
        this.visibleTime = SystemClock.elapsedRealtime();
        if (!reported) {
            this.statsReporter.onPageStart(webView, adInfo, currentUrl);
            reported = true;
        }
    }

    public void onPageStarted(WebView webView, String pageUrl) {
        if (PatchProxy.proxy(new Object[]{webView, pageUrl}, this, changeQuickRedirect, false, 33653).isSupported) {
            return;
        }
        startUrl = pageUrl;
        // startUrl already holds pageUrl here, so redirect is logged as true whenever the started
        // page differs from the URL given to onLoadUrl, e.g. after a server redirect.
        AdLpLogger.logEvent("TRACKER", "START pageUrl=" + pageUrl + " redirect=" + !TextUtils.equals(startUrl, currentUrl));
    }

    public void onPageFinished(WebView webView, String pageUrl) {
        if (PatchProxy.proxy(new Object[]{webView, pageUrl}, this, changeQuickRedirect, false, 33650).isSupported) {
            return;
        }
        // 只处理与最近一次 onPageStarted 相同的页面
        if (!TextUtils.equals(startUrl, pageUrl)) {
            AdLpLogger.logEvent("TRACKER", "FINISH ERROR pageUrl=" + pageUrl + ", startUrl=" + startUrl);
            return;
        }
        // A FAILED status is always paired with a loadError, because both are set together and
        // onLoadUrl clears them together; the status stays FAILED until the next onLoadUrl.
        if (loadStatus.isLoadFailed()) {
            statsReporter.onLoadStatus(webView, adInfo, isAd, currentUrl, SystemClock.elapsedRealtime() - loadStartTime, loadError.httpCode, loadError.errorCode);
        } else {
            // Any status other than FAILED counts as success here.
            loadStatus = LoadStatus.SUCCESSFUL;
            statsReporter.onPageFinish(webView, adInfo, isAd, currentUrl, SystemClock.elapsedRealtime() - loadStartTime);
        }
        AdLpLogger.logEvent("TRACKER", "FINISH pageUrl=" + pageUrl);
    }

    public void onLoadUrl(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 33655).isSupported) {
            return;
        }
        AdLpLogger.logEvent("TRACKER", "LOAD url=" + url);
        // Non-http(s) URLs such as javascript: or about:blank are ignored and leave the current
        // load untouched.
        if (!UrlUtils.isHttpUrl(url)) {
            return;
        }
        // ignore a repeated load of the url that is still loading
        if (TextUtils.equals(url, currentUrl) && loadStatus.isLoading()) {
            return;
        }
        // Switching to another URL mid-load first reports the unfinished load's end; e.g. a load
        // started at 1000 ms and replaced at 1800 ms reports 800.
        if (loadStatus.isLoading()) {
            statsReporter.onLoadEnd(webView, adInfo, isAd, currentUrl, SystemClock.elapsedRealtime() - loadStartTime);
        }
        // URL, clock and error are reset together, so a later failure can only describe this load.
        currentUrl = url;
        loadStartTime = SystemClock.elapsedRealtime();
        loadError = null;
        loadStatus = LoadStatus.LOADING;
        statsReporter.onPageError(webView, adInfo, isAd, currentUrl);
    }

    public void onDoUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 33652).isSupported) {
            return;
        }
        // Only the first error for the started page is kept; errors for other URLs are only
        // logged, and httpCode is 0 for these network-level errors.
        if (!loadStatus.isLoadFailed() && TextUtils.equals(startUrl, failingUrl)) {
            loadError = new LoadError(failingUrl, 0, errorCode, description);
            loadStatus = LoadStatus.FAILED;
        }
        AdLpLogger.logEvent(
                "TRACKER", "ERROR pageUrl=" + failingUrl + " errorCode=" + errorCode + " desc=" + description);
    }

    public void onSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (PatchProxy.proxy(new Object[]{webView, handler, error}, this, changeQuickRedirect, false, 33648).isSupported) {
            return;
        }
        AdLpLogger.logEvent("TRACKER", "SSL ERROR");
    }

    public void onHttpError(WebView webView, int statusCode, String reason, String url, boolean isMainFrame) {
        if (PatchProxy.proxy(new Object[]{webView, new Integer(statusCode), reason, url, new Byte(isMainFrame ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 33656).isSupported) {
            return;
        }
        // A main-frame HTTP error replaces any earlier error, unlike onReceivedError, and leaves
        // errorCode 0; subframe errors are only logged.
        if (isMainFrame) {
            loadError = new LoadError(url, statusCode, 0, reason);
            loadStatus = LoadStatus.FAILED;
        }
        AdLpLogger.logEvent("TRACKER", "HTTP ERROR pageUrl=" + url + " httpCode=" + statusCode + " desc=" + reason + " isMainFrame=" + isMainFrame);
    }

    public void onPageDestroyed(WebView webView) {

    }

    public void onPageCleared(WebView webView) {

    }

    public void onLoadResource(WebView webView, String url, WebResourceResponse response, boolean mainFrameUrl) {

    }
}
