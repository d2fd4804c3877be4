/*
 * Handles the WebView callbacks for an ad landing page. When preloading is on, it serves preloaded
 * resources and counts the hits for reportStats. It decides which navigations the WebView loads
 * itself and which are intercepted, given to the JS bridge, swallowed or passed to the resource
 * provider. It also forwards page lifecycle and error events to the stats helper. All
 * collaborators and flags are copied from the WebView4Ad once, in the constructor, so later
 * changes to that object are not seen here. Preload counters are written on the
 * request-interception thread and read under the same lock in reportStats.
 */
package com.ss.android.adwebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ss.android.ad.utils.Logger2;
import com.ss.android.ad.utils.UrlUtils;
import com.ss.android.ad.utils.WebViewUtils;
import com.ss.android.adpreload.PreloadResponse;
import com.ss.android.adpreload.ResponseHeaderInjector;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.base.helper.TouchTracker;

import org.json.JSONObject;

public final class AdWebViewClient extends BaseWebViewClient {

    /**
     * The tag just for the short class name.
     */
    private static final String TAG = AdWebViewClient.class.getSimpleName();

    private Handler handler;
    private long adId;
    private String logExtra;
    private String statTag;
    private long adMaterialId;
    /**
     * Inverse of the WebView's disableIntercept flag; when false, http(s) navigations skip
     * InterceptChecker entirely.
     */
    private boolean overrideEnabled;
    /**
     * Read once from the download provider at construction, so a provider registered or changed
     * later does not affect this client.
     */
    private boolean preloadEnabled;
    /**
     * Set by doUpdateVisitedHistory and never cleared in this class; both getters below return it.
     */
    private boolean historyUpdated;
    private int interceptType;
    /**
     * Rewritten in place with a "javascript:" prefix on the first page finish, so later finishes
     * reuse the prefixed string without adding it again.
     */
    private String injectScript;

    private WapStatHelper statListener;
    private PageHistoryTracker urlListener;
    private AdJsBridge jsBridge;
    private TouchTracker adClickListener;

    /**
     * Preload counters guarded by this object's monitor: hits and bytes accumulate across
     * responses, while the total and cost are overwritten by whichever response arrived last.
     */
    private int preloadHits;
    private long preloadBytes;
    private int totalResources;
    private long preloadCostMs;

    AdWebViewClient(WebView4Ad adWebView) {
        super();
        handler = adWebView.handler;
        statListener = adWebView.adStats;
        urlListener = adWebView.preloader;
        jsBridge = adWebView.jsBridge;
        adId = adWebView.adId;
        logExtra = adWebView.logExtra;
        statTag = adWebView.fallbackUrl;
        adMaterialId = adWebView.extValue;
        // Note the inversion: a WebView with disableIntercept false gets overrideEnabled true.
        overrideEnabled = !adWebView.disableIntercept;
        interceptType = adWebView.adType;
        injectScript = adWebView.extraData;
        adClickListener = adWebView.gestureHandler;
        preloadEnabled = AdWebViewServices.getDownloadProvider().isPreloadEnabled();
    }

    boolean getHistoryUpdated() {
        return historyUpdated;
    }

    /**
     * Copies the four counters under the lock so the hit count and total come from the same
     * moment, then derives the hit percentage and sends everything to the stats helper with the
     * "ad_wap_stat" label.
     */
    void reportStats(WebView webView, JSONObject message) {
        int hits;
        long bytes;
        int total;
        long costMs;
        synchronized (this) {
            hits = preloadHits;
            bytes = preloadBytes;
            total = totalResources;
            costMs = preloadCostMs;
        }
        // For example, 3 hits out of a total of 4 gives 3 / 4.0 * 100 = 75; a total of 0 gives -1
        // instead of dividing by zero.
        int percent = total > 0 ? (int) (hits / ((double) total) * 100)
                : -1;

        if (statListener != null) {
            statListener.reportLoadEvent(
                    webView, adId, adMaterialId, "ad_wap_stat", hits, bytes,
                    total, costMs, percent, message);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The WebView calls this off the UI thread, which is why the counter update below is
        // synchronized against reportStats.
        if (preloadEnabled) {
            com.ss.android.adpreload.PreloadResponse response =
                    ResponseHeaderInjector.loadResponse(url, adId);

            if (response != null) {
                WebResourceResponse resourceResponse = response.getResponse();

                // A non-null PreloadResponse counts as a hit even when its inner
                // WebResourceResponse is null; in that case the request still falls through to
                // super.
                synchronized (this) {
                    preloadHits++;
                    preloadBytes += response.getSize();
                    totalResources = response.getLevel();
                    preloadCostMs = response.getTimestamp();
                }

                if (resourceResponse != null) {
                    return resourceResponse;
                }
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Same preload lookup and counting as the String overload, driven by the request's URL.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(
            WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        if (preloadEnabled) {
            com.ss.android.adpreload.PreloadResponse response =
                    ResponseHeaderInjector.loadResponse(url, adId);

            if (response != null) {
                WebResourceResponse resourceResponse = response.getResponse();

                synchronized (this) {
                    preloadHits++;
                    preloadBytes += response.getSize();
                    totalResources = response.getLevel();
                    preloadCostMs = response.getTimestamp();
                }

                if (resourceResponse != null) {
                    return resourceResponse;
                }
            }
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        Logger2.debug(TAG, "onLoadResource " + url);

        // Bridge failures are swallowed so a bad bridge URL never stops the resource from loading.
        if (null != jsBridge) {
            try {
                jsBridge.handleBridgeUrl(url);
            } catch (Exception ignored) {
                // ignored
            }
        }

        super.onLoadResource(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The base client gets the first chance; if it claims the URL, nothing below runs.
        if (super.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }

        /* Http(s) urls may be intercepted before loading. */
        if (UrlUtils.isHttpUrl(url)) {
            // Only http(s) URLs are offered to InterceptChecker, and only when overriding is
            // enabled; a true result cancels the navigation.
            if (overrideEnabled && InterceptChecker.tryIntercept(
                    webView.getContext(), webView, adId, logExtra, interceptType, url, handler,
                    statListener)) {
                return true;
            }
        }

        Logger2.debug(TAG, "shouldOverrideUrlLoading " + url);

        // Each navigation that gets past the base client and the intercept check is recorded,
        // whatever its scheme.
        if (urlListener != null) {
            urlListener.recordVisit(url, 1);
        }

        /* Let the WebView load http(s) pages itself. */
        if (UrlUtils.isHttpUrl(url)) {
            if (statListener != null) {
                statListener.onUrlClick(webView, url);
            }

            // Returning false lets the WebView load http(s) pages itself, after the click is
            // reported.
            return false;
        }

        try {
            // Handle schema
            Uri uri = Uri.parse(url);
            // A URL with no scheme gives a null scheme here; toLowerCase then throws, and the
            // outer catch makes the method return false.
            String scheme = uri.getScheme().toLowerCase();

            // Handle empty scheme data.
            if (TextUtils.isEmpty(scheme)) {
                return false;
            }

            /* about: pages are loaded by the WebView. */
            if ("about".equals(scheme)) {
                return false;

            /* Invoke bytedance:// schema from js. */
            } else if ("bytedance".equals(scheme)) {
                // Handle my local event
                if (jsBridge != null && jsBridge.isLocalEventUri(uri)) {
                    try {
                        jsBridge.handleUri(uri);
                    } catch (Exception e) {
                        Logger2.warn(TAG, "TTAndroidObj handleUri exception: " + e);
                    }
                }

                return true;

            /* Http(s) pages are loaded by the WebView. */
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                return false;
            }

            /* Some scheme urls are swallowed without being opened. */
            if (UserInfoEnterClickAdvice.isInterceptable(url)) {
                return true;
            }

            /* Check intercept this scheme url or not. */
            if (!UserInfoEnterClickAdvice.handleScheme(
                    webView.getContext(), adClickListener, url, scheme)) {
                return true;
            }

            /* Action view scheme opener. */
            try {
                // Remaining scheme URLs go to the resource provider; its failure is logged, and
                // the navigation is still treated as handled.
                AdWebViewServices.getResourceProvider().accept(url);
            } catch (Exception exception) {
                Logger2.warn("TAG", "action view " + url + " exception: " + exception);
            }

            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String desc, String url) {
        if (statListener != null) {
            statListener.onReceivedError(webView, errorCode, url);
        }

        super.onReceivedError(webView, errorCode, desc, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Logger2.verbose(TAG, "doUpdateVisitedHistory " + view.getUrl() + " " + url + " " + isReload);

        // Marks that the WebView has recorded at least one history entry; callers read it through
        // getHistoryUpdated or isHistoryUpdated.
        historyUpdated = true;
        if (statListener != null) {
            statListener.countPageLoad(view, url, isReload);
        }

        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger2.verbose(TAG, "onPageFinished " + url);

        if (statListener != null) {
            statListener.onPageFinished(webView, url);
        }

        if (webView != null) {
            // Builds a tracking URL from the download provider's template and the ad id, and loads
            // it into the finished page when it is non-empty.
            String oneTrackUrl = WebEnterClickAdvice.getUrl(
                    AdWebViewServices.getDownloadProvider().getUrlTemplate(), adId);

            if (!TextUtils.isEmpty(oneTrackUrl)) {
                WebViewUtils.loadUrl(webView, oneTrackUrl);
            }
        }

        if (!TextUtils.isEmpty(injectScript)) {
            // javascript: URLs run the script in the current page instead of navigating away, so
            // the prefix is added when it is missing.
            if (!injectScript.startsWith("javascript:")) {
                injectScript = "javascript:" + injectScript;
            }

            WebViewUtils.loadUrl(webView, injectScript);
        }

        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Logger2.verbose(TAG, "onPageStarted " + url);

        if (statListener != null) {
            // The stored statTag, taken from the WebView's fallbackUrl, is passed along with a
            // fixed true flag.
            statListener.onPageStarted(webView, url, true, statTag);
        }

        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onReceivedSslError(
            final WebView webView, final SslErrorHandler handler, final SslError error) {
        // SslErrorHelper decides first; the superclass hook runs afterwards with the same handler.
        SslErrorHelper.handleSslError(webView, handler, error);
        super.onReceivedSslError(webView, handler, error);
    }

    public boolean isHistoryUpdated() {
        return historyUpdated;
    }
}
