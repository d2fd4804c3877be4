/*
 * Forwards every WebChromeClient callback it overrides to a replaceable delegate, falling back to
 * WebChromeClient's own implementation when no delegate is set. Each method reads the delegate
 * field at call time, so setDelegate can swap or clear the target between callbacks without
 * re-registering this client on the WebView. Callbacks that return a boolean pass the chosen
 * handler's answer straight back, and that answer tells the WebView whether the event was
 * consumed.
 */
package com.bytedance.bytewebview.clientwrapper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * The chrome client ByteWebClientWrapper installs on its web view: each callback goes to the app's chrome client set as delegate, or to WebChromeClient's own handling when none is set.
 */
class PriceInfo extends WebChromeClient {
    /**
     * Null means "no delegate", and every callback then runs the superclass behaviour; nothing
     * else writes this field.
     */
    private WebChromeClient delegate;

    /**
     * Takes effect from the next callback on; passing null restores the default handling for all
     * overridden callbacks.
     */
    void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * newProgress is the WebView's 0–100 load percentage and is handed on unchanged.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (delegate != null) {
            delegate.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (delegate != null) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    /**
     * The two onShowCustomView overloads are forwarded separately to the same overload on the
     * delegate, so a delegate that overrides only one of them gets WebChromeClient's behaviour for
     * the other.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (delegate != null) {
            delegate.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (delegate != null) {
            delegate.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    /**
     * A true result means the handler has taken the request and must later invoke
     * filePathCallback; WebChromeClient's default returns false, so no chooser opens when no
     * delegate is set.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return delegate != null ? delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * This overload and the three-argument onConsoleMessage below are forwarded independently;
     * neither calls the other here.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return delegate != null ? delegate.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    /**
     * A true result means the handler will supply a new WebView through resultMsg; without a
     * delegate the default returns false and no window is created.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return delegate != null ? delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * Returning true means the handler owns the dialog and must confirm or cancel the JsResult
     * itself; false lets the WebView show its own dialog. The same rule holds for the
     * beforeunload, confirm and prompt callbacks that follow.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return delegate != null ? delegate.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        return delegate != null ? delegate.onJsTimeout() : super.onJsTimeout();
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (delegate != null) {
            delegate.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (delegate != null) {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    /**
     * The quotaUpdater travels with the call unchanged, so whichever handler runs is the one
     * expected to answer it.
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegate != null) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (delegate != null) {
            delegate.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    /**
     * The geolocation callback is passed on as is; the handler that receives it decides whether
     * the origin is allowed.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (delegate != null) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (delegate != null) {
            delegate.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * The request object is handed to exactly one handler, the delegate if present, which must
     * grant or deny it; WebChromeClient's default denies.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (delegate != null) {
            delegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (delegate != null) {
            delegate.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegate != null) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (delegate != null) {
            delegate.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    /**
     * May return null, which is also the superclass default when no delegate is set.
     */
    @Override
    public View getVideoLoadingProgressView() {
        return delegate != null ? delegate.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }
}
