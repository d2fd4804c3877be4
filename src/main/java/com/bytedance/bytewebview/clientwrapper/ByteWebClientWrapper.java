/*
 * Wraps an InnerWebView so that each WebViewClient and WebChromeClient event is handled in three
 * stages. It first runs through an internal client object, then is reported to a PageMonitor and,
 * when enabled, to WebViewMonitorHelper. Finally it is forwarded to the adapter callbacks of the
 * ManagedWebView parent, if the view currently sits inside one. attachWebView must run before
 * anything else: it installs both internal clients, registers for window attach and detach events,
 * and creates the PageMonitor that most handlers report to. Clients supplied by callers are never
 * installed on the view directly; setWebViewClient and setWebChromeClient hand them to setDelegate
 * on the internal clients instead. Resource requests fall through a chain: the base class result,
 * then the adapter, then the offline package and preload cache in loadFromCache.
 */
package com.bytedance.bytewebview.clientwrapper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.bytewebview.InnerWebView;
import com.bytedance.bytewebview.ManagedWebView;
import com.bytedance.bytewebview.WebChromeClientAdapter;
import com.bytedance.bytewebview.WebViewClientAdapter;
import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.core.WebViewManager;
import com.bytedance.bytewebview.monitor.DisLikeData;
import com.bytedance.bytewebview.monitor.PageMonitor;
import com.bytedance.bytewebview.monitor.PageState;
import com.bytedance.bytewebview.offline.OfflineManager;
import com.bytedance.news.preload.cache.PreloadCacheManager;
import com.bytedance.news.preload.cache.PreloadRegistry;
import com.bytedance.news.preload.cache.key.CacheEntry;
import com.webview.crash.RenderProcessGoneHandler;

/**
 * The wrapper holds the view, the page monitor and the external monitoring flag. Its two client
 * objects are created once per wrapper and reused across attachWebView and the client setters. As
 * an attach state listener, it reports the view entering and leaving a window as page committed
 * and page finished.
 */
public class ByteWebClientWrapper implements View.OnAttachStateChangeListener {

    /**
     * Assigned only in attachWebView and null until then. findWebViewContainer and loadFromCache
     * dereference it without a check, so they rely on attachWebView having run first.
     */
    private InnerWebView webView;

    /**
     * Created in attachWebView. Every use inside this class is null-checked, so events that arrive
     * before attach are simply not reported.
     */
    public PageMonitor callbackHandler;

    /**
     * Works together with the global WebViewManager switch, and both must be true before
     * WebViewMonitorHelper is called. It starts false, so external monitoring stays off until
     * setMonitorEnabled(true).
     */
    public boolean monitorEnabled = false;

    /**
     * This is the client actually installed on the view. Each override calls the base class,
     * reports to callbackHandler, and then forwards to the container's WebViewClientAdapter. The
     * adapter is passed the ManagedWebView parent rather than the raw WebView.
     */
    private final HomepageItem webViewClient = new HomepageItem() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Unlike most handlers here, all reporting and adapter forwarding happens before the
            // base call rather than after it.
            if (callbackHandler != null) {
                callbackHandler.onUrlCommitted(view, url);
            }
            // External monitoring needs both the WebViewManager global flag and this wrapper's
            // monitorEnabled flag to be set.
            if(WebViewManager.getInstance().isIesMonitorEnabled() && monitorEnabled) {
                WebViewMonitorHelper.getInstance().onPageStarted(view, url, favicon);
            }
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onPageStarted(findWebViewContainer(), url, favicon);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (callbackHandler != null) {
                callbackHandler.onUrlFinished(view, url);
            }
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onPageCommitVisible(findWebViewContainer(), url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The int-code overload reports only the numeric code and failing URL to the monitor.
            // The adapter receives onReceivedErrorLegacy, which also carries the description.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (callbackHandler != null) {
                callbackHandler.onReceivedErrorCode(view, errorCode, failingUrl);
            }
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onReceivedErrorLegacy(findWebViewContainer(), errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The request-based overload passes the full request and error objects to both the
            // monitor and the adapter.
            super.onReceivedError(view, request, error);
            if (callbackHandler != null) {
                callbackHandler.onReceivedWebError(view, request, error);
            }
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onReceivedError(findWebViewContainer(), request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP error responses go to the monitor and the adapter after the base call, with the
            // response object unchanged.
            super.onReceivedHttpError(view, request, errorResponse);
            if (callbackHandler != null) {
                callbackHandler.onReceivedHttpError(view, request, errorResponse);
            }
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onReceivedHttpError( findWebViewContainer(), request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base call runs first, and the same SslErrorHandler is then passed to the
            // adapter. Whether the load proceeds or is cancelled therefore depends on what those
            // two calls do with the handler.
            super.onReceivedSslError(view, handler, error);
            // Debug logs in this class are written only when WebViewManager reports its legacy
            // switch as enabled.
            if(WebViewManager.getInstance().isEnabledLegacy()) {
                Logger2.debug("bw_ByteWebClientWrapper", "byte_webview_onReceivedSslError   ");
            }

            if (callbackHandler != null) {
                callbackHandler.onReceivedSslError(view, error);
            }
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onReceivedSslError(findWebViewContainer(), handler, error);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if(WebViewManager.getInstance().isEnabledLegacy()) {
                Logger2.debug("bw_ByteWebClientWrapper", "byte_webview_shouldInterceptRequest   url = " + url);
            }
            if (callbackHandler != null) {
                callbackHandler.onResourceLoaded(url);
            }
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            // The adapter is asked only when the base call returned null. A non-null base response
            // is returned without the adapter ever seeing the request.
            if(response == null) {
                WebViewClientAdapter clientCallback = getClientCallback();
                if(clientCallback != null) {
                    response = clientCallback.shouldInterceptRequestByUrl(findWebViewContainer(), url);
                }
            }
            if(response != null) {
                if (callbackHandler != null) {
                    callbackHandler.onScriptLoaded(url);
                }
                return response;
            }
            return loadFromCache(url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // url stays null when either the request or its Uri is null. That null is still passed
            // on to the monitor and to loadFromCache.
            String url = null;
            if(request != null && request.getUrl() != null) {
                url = request.getUrl().toString();
            }
            if(WebViewManager.getInstance().isEnabledLegacy()) {
                Logger2.debug("bw_ByteWebClientWrapper", "byte_webview_shouldInterceptRequest url = " + url);
            }
            if (callbackHandler != null) {
                callbackHandler.onResourceLoaded(url);
            }
            // This follows the same chain as the String overload, but the adapter gets the whole
            // WebResourceRequest instead of only the URL.
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            if(response == null) {
                WebViewClientAdapter clientCallback = getClientCallback();
                if(clientCallback != null) {
                    response = clientCallback.shouldInterceptRequest(findWebViewContainer(), request);
                }
            }
            if(response != null) {
                if (callbackHandler != null) {
                    callbackHandler.onScriptLoaded(url);
                }
                return response;
            }
            return loadFromCache(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The adapter is consulted only when the base call returns false, and its answer then
            // replaces that false. Without a ManagedWebView parent, the base result is returned as
            // it is.
            boolean hasOverriddenUrl = super.shouldOverrideUrlLoading(view, url);
            if(!hasOverriddenUrl) {
                WebViewClientAdapter clientCallback = getClientCallback();
                if(clientCallback != null) {
                    hasOverriddenUrl = clientCallback.shouldOverrideUrlLoadingByUrl(findWebViewContainer(), url);
                }
            }
            return hasOverriddenUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean hasOverriddenUrl = super.shouldOverrideUrlLoading(view, request);
            if(!hasOverriddenUrl) {
                WebViewClientAdapter clientCallback = getClientCallback();
                if(clientCallback != null) {
                    hasOverriddenUrl = clientCallback.shouldOverrideUrlLoading(findWebViewContainer(), request);
                }
            }
            return hasOverriddenUrl;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Loaded resources are forwarded to the adapter only; the monitor is not told about
            // them here.
            super.onLoadResource(view, url);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onLoadResource(findWebViewContainer(), url);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onLoadResource(findWebViewContainer(), url);
            }
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onFormResubmitLegacy(findWebViewContainer(), cancelMsg, continueMsg);
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onFormResubmit(findWebViewContainer(), dontResend, resend);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // The history update reaches the adapter with the same url and isReload values, after
            // the base call.
            super.doUpdateVisitedHistory(view, url, isReload);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onDoUpdateVisitedHistory(findWebViewContainer(), url, isReload);
            }
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onReceivedClientCertRequest(findWebViewContainer(), request);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // The auth handler is passed to the adapter unchanged, after the base class has seen
            // it.
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onReceivedHttpAuthRequest(findWebViewContainer(), handler, host, realm);
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Key events follow the same rule as URL overrides: the adapter decides only when the
            // base call returned false.
            boolean shouldOverrideKeyEvent = super.shouldOverrideKeyEvent(view, event);
            if(!shouldOverrideKeyEvent) {
                WebViewClientAdapter clientCallback = getClientCallback();
                if(clientCallback != null) {
                    shouldOverrideKeyEvent = clientCallback.shouldOverrideKeyEvent(findWebViewContainer(), event);
                }
            }
            return shouldOverrideKeyEvent;
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onUnhandledKeyEvent(findWebViewContainer(), event);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onScaleChanged(findWebViewContainer(), oldScale, newScale);
            }
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onReceivedLoginRequest(findWebViewContainer(), realm, account, args);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The adapter is notified only when the base call returns false, and the adapter's own
            // return value is ignored. The value returned to WebView after a render crash always
            // comes from RenderProcessGoneHandler.handle.
            if(!super.onRenderProcessGone(view, detail)) {
                WebViewClientAdapter clientCallback = getClientCallback();
                if(clientCallback != null) {
                    clientCallback.onRenderProcessGone(findWebViewContainer(), detail);
                }
            }
            return RenderProcessGoneHandler.handle(view, detail);
        }

        @Override
        public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
            // The SafeBrowsingResponse callback goes to the adapter untouched, after the base call
            // has received it.
            super.onSafeBrowsingHit(view, request, threatType, callback);
            WebViewClientAdapter clientCallback = getClientCallback();
            if(clientCallback != null) {
                clientCallback.onSafeBrowsingHit(findWebViewContainer(), request, threatType, callback);
            }
        }
    };

    /**
     * This is the chrome client installed on the view. It is built the same way as webViewClient:
     * base call, optional monitor report, then the ManagedWebView's WebChromeClientAdapter.
     */
    private final PriceInfo webChromeClient =  new PriceInfo() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A received title is reported to the monitor through onUserInteraction.
            if (callbackHandler != null) {
                callbackHandler.onUserInteraction();
            }
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onReceivedTitle(findWebViewContainer(), title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress goes, after the base call, unchanged to the monitor, then to
            // WebViewMonitorHelper when both switches are on, and then to the adapter.
            super.onProgressChanged(view, newProgress);

            if (callbackHandler != null) {
                callbackHandler.onProgressChanged(newProgress);
            }
            if(WebViewManager.getInstance().isIesMonitorEnabled() && monitorEnabled) {
                WebViewMonitorHelper.getInstance().onProgressChanged(view, newProgress);
            }
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onProgressChanged(findWebViewContainer(), newProgress);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onReceivedIcon(findWebViewContainer(), icon);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onReceivedTouchIconUrl(findWebViewContainer(), url, precomposed);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onShowCustomView(view, new WebChromeClientAdapter.CustomViewCallback() {});
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onShowCustomViewLegacy(view, requestedOrientation, new WebChromeClientAdapter.CustomViewCallback() {});
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            boolean onShowFileChooser = super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            if(!onShowFileChooser) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onShowFileChooser = chromeCallback.onShowFileChooser(findWebViewContainer(), filePathCallback, new WebChromeClientAdapter.FileChooserParams() {});
                }
            }
            return onShowFileChooser;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // The boolean chrome handlers share one rule: the adapter runs only when the base call
            // returned false, and its answer then replaces that false. With no container or
            // adapter, the base result is returned.
            boolean onConsoleMessage = super.onConsoleMessage(consoleMessage);
            if(!onConsoleMessage) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onConsoleMessage = chromeCallback.onConsoleMessage(consoleMessage);
                }
            }
            return onConsoleMessage;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // resultMsg reaches the adapter unchanged, and only after the base call has declined
            // to handle the new window.
            boolean onCreateWindow = super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            if(!onCreateWindow) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onCreateWindow = chromeCallback.onCreateWindow(findWebViewContainer(), isDialog, isUserGesture, resultMsg);
                }
            }
            return onCreateWindow;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The JsResult is passed as received. If neither the base call nor the adapter returns
            // true, false goes back to WebView, which then shows its default alert.
            boolean onJsAlert = super.onJsAlert(view, url, message, result);
            if(!onJsAlert) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onJsAlert = chromeCallback.onJsAlert(findWebViewContainer(), url, message, result);
                }
            }
            return onJsAlert;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            boolean onJsBeforeUnload = super.onJsBeforeUnload(view, url, message, result);
            if(!onJsBeforeUnload) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onJsBeforeUnload = chromeCallback.onJsBeforeUnload(findWebViewContainer(), url, message, result);
                }
            }
            return onJsBeforeUnload;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            boolean onJsConfirm = super.onJsConfirm(view, url, message, result);
            if(!onJsConfirm) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onJsConfirm = chromeCallback.onJsConfirm(findWebViewContainer(), url, message, result);
                }
            }
            return onJsConfirm;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // A prompt follows the same pattern, with defaultValue and the JsPromptResult
            // forwarded as they are.
            boolean onJsPrompt = super.onJsPrompt(view, url, message, defaultValue, result);
            if(!onJsPrompt) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onJsPrompt = chromeCallback.onJsPrompt(findWebViewContainer(), url, message, defaultValue, result);
                }
            }
            return onJsPrompt;
        }

        @Override
        public boolean onJsTimeout() {
            boolean onJsTimeout = super.onJsTimeout();
            if(onJsTimeout) {
                WebChromeClientAdapter chromeCallback = getChromeCallback();
                if(chromeCallback != null) {
                    onJsTimeout = chromeCallback.isDefaultPromptEnabled();
                }
            }
            return onJsTimeout;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onCloseWindow(findWebViewContainer());
            }
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            // The older three-argument console callback reaches the adapter through
            // onConsoleMessageLegacy, after the base call.
            super.onConsoleMessage(message, lineNumber, sourceID);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onConsoleMessageLegacy(message, lineNumber, sourceID);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onGeolocationPermissionsHidePrompt();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The geolocation callback is passed unchanged to the adapter after the base call.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onHideCustomView();
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // The same PermissionRequest object is handed to the adapter after the base class has
            // received it.
            super.onPermissionRequest(request);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onPermissionRequest(request);
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onPermissionRequestCanceled(request);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // This event is forwarded under the adapter's onExceededAppCacheQuota name, with the
            // quotaUpdater passed through unchanged.
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onExceededAppCacheQuota(requiredStorage, quota, quotaUpdater);
            }
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
            WebChromeClientAdapter chromeCallback = getChromeCallback();
            if(chromeCallback != null) {
                chromeCallback.onRequestFocus(findWebViewContainer());
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Only the base result is returned here; the adapter is not consulted for this view.
            return super.getVideoLoadingProgressView();
        }
    };

    /**
     * Installs both internal clients through the superSet methods and registers this wrapper for
     * window attach and detach events. It then creates a fresh PageMonitor for the view and stores
     * the view last. A second call replaces callbackHandler, so settings applied to the old
     * monitor through setHandlerEnabled or setSettingsListener are not carried over.
     */
    public void attachWebView(InnerWebView webView) {
        webView.superSetWebViewClient(webViewClient);
        webView.superSetWebChromeClient(webChromeClient);
        webView.addOnAttachStateChangeListener(this);
        callbackHandler = new PageMonitor(webView);
        this.webView = webView;
    }

    public PageMonitor getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * This has no effect before attachWebView, because callbackHandler is still null then. The
     * flag is not remembered for a later attach.
     */
    public void setHandlerEnabled(boolean enabled) {
        if (callbackHandler != null) {
            callbackHandler.setEnabled(enabled);
        }
    }

    public void setMonitorEnabled(boolean enabled) {
        monitorEnabled = enabled;
    }

    /**
     * Returns the direct parent only when it is a ManagedWebView, and null otherwise. Only one
     * level is checked, so any layout placed between the view and the container makes every
     * adapter lookup return null. The parent is read on every call, so moving the view to another
     * container changes where events go without any re-registration.
     */
    private ManagedWebView findWebViewContainer() {
        ViewParent viewParent = webView.getParent();
        if(viewParent instanceof ManagedWebView) {
            return (ManagedWebView) viewParent;
        }
        return null;
    }

    /**
     * Returns null when there is no ManagedWebView parent. Otherwise it returns whatever the
     * container's getWebViewClient gives, and every caller null-checks that before forwarding.
     */
    private WebViewClientAdapter getClientCallback() {
        ManagedWebView managedWebView = findWebViewContainer();
        if(managedWebView != null) {
            return managedWebView.getWebViewClient();
        }
        return null;
    }

    /**
     * Works like getClientCallback but returns the container's chrome adapter, looked up fresh on
     * each event.
     */
    private WebChromeClientAdapter getChromeCallback() {
        ManagedWebView managedWebView = findWebViewContainer();
        if(managedWebView != null) {
            return managedWebView.getWebChromeClient();
        }
        return null;
    }

    /**
     * If a view is attached, the internal client is installed again so the view keeps routing
     * through this wrapper. The caller's client then becomes that client's delegate rather than
     * being installed itself. Before attachWebView only the delegate is set, and attachWebView
     * later installs the same internal object.
     */
    public void setWebViewClient(WebViewClient webViewClient) {
        if(webView != null) {
            webView.superSetWebViewClient(this.webViewClient);
        }
        this.webViewClient.setDelegate(webViewClient);
    }

    /**
     * The chrome counterpart of setWebViewClient: the internal chrome client is reinstalled and
     * the caller's client is stored as its delegate.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if(webView != null) {
            webView.superSetWebChromeClient(this.webChromeClient);
        }
        this.webChromeClient.setDelegate(webChromeClient);
    }

    /**
     * A null url is ignored entirely, so nothing is reported or logged for it. Otherwise the
     * monitor gets onLoadUrl, then WebViewMonitorHelper when both switches are on, then a debug
     * log when the legacy switch is on.
     */
    public void recordPageLoad(final WebView view, final String url) {
        if (url != null) {
            if (callbackHandler != null) {
                callbackHandler.onLoadUrl(view, url);
            }
            if(WebViewManager.getInstance().isIesMonitorEnabled() && monitorEnabled) {
                WebViewMonitorHelper.getInstance().onLoadUrl(view, url);
            }
            if(WebViewManager.getInstance().isEnabledLegacy()) {
                Logger2.debug("bw_ByteWebClientWrapper", "load url, page_original_url = " + url);
            }
        }
    }

    /**
     * Returns null before attachWebView, and otherwise the current monitor's page state.
     */
    public PageState getMonitorInfo() {
        return callbackHandler != null ? callbackHandler.getPageState() : null;
    }

    /**
     * This is ignored before attachWebView. It is also not reapplied when attachWebView later
     * creates a new monitor.
     */
    public void setSettingsListener(DisLikeData settings) {
        if (callbackHandler != null) {
            callbackHandler.setMonitorConfig(settings);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (callbackHandler != null) {
            callbackHandler.onPageFinished((WebView) v);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (callbackHandler != null) {
            callbackHandler.onPageCommitted((WebView) v);
        }
    }

    public void setWebViewVisible(WebView webView, boolean visible) {
        // Visibility is reported through onPageFinishing along with the visible flag. The view
        // argument comes from the caller, not from the stored field.
        if(callbackHandler != null) {
            callbackHandler.onPageFinishing(webView, visible);
        }
    }

    // Tries the offline package first, then the preload cache.
    private WebResourceResponse loadFromCache(String url) {
        // webView.canLoadCache decides for each URL whether either cache may be used. When it
        // returns false, null is returned, so WebView loads the URL itself and no cache event is
        // reported.
        if(!webView.canLoadCache(url)) {
            return null;
        }
        // The offline package takes priority. A hit reports onFetchFinished and returns at once,
        // so the preload cache is never consulted for that URL.
        WebResourceResponse response = OfflineManager.getInstance().interceptRequest(url);
        if(response != null) {
            if (callbackHandler != null) {
                callbackHandler.onFetchFinished(url);
            }
            return response;
        }
        // The preload path is skipped when PreloadCacheManager has no instance. The entry itself
        // is then looked up through WebViewManager rather than through the manager checked here.
        if(PreloadCacheManager.getInstance() != null) {
            CacheEntry entry = WebViewManager.getInstance().getCachedEntry(url);
            if(entry != null) {
                if (callbackHandler != null) {
                    callbackHandler.onXhrFinished(url);
                }
                // On a hit, the monitor gets onXhrFinished, the URL is registered with
                // PreloadRegistry, and WebViewManager converts the entry into a response. For
                // example, with no offline match but a cached entry, the result is onXhrFinished,
                // then registration, then the converted response. With no entry the method returns
                // null.
                PreloadRegistry.register(url);
                return WebViewManager.getInstance().toWebResourceResponse(entry);
            }
        }
        return null;
    }
}
