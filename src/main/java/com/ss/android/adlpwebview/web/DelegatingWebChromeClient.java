/*
 * Wraps a WebChromeClient so that each WebView callback is first offered to PatchProxy and then,
 * if PatchProxy does not take it, goes to an optional inner client set through setDelegate. Every
 * override packs its arguments into an Object array and passes them to PatchProxy.proxy with a
 * fixed number of its own. When the result reports isSupported, the method returns at once, using
 * the proxied result as its return value where it has one. Value-returning callbacks give back the
 * delegate's answer when one is set and the base default otherwise. Most void callbacks run the
 * delegate and then the base implementation as well.
 */
package com.ss.android.adlpwebview.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.jsb.HostMethodHandler;

/**
 * // 代理webChromeClient
 */
public class DelegatingWebChromeClient extends WebChromeClient {
    /**
     * Static, so one value is shared by every instance; it is passed unchanged to each
     * PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inner client that receives forwarded callbacks; while it is null, value-returning callbacks
     * fall back to the base WebChromeClient and void ones run only the base implementation.
     */
    private WebChromeClient delegate;
    /**
     * Read only by the three-argument onConsoleMessage, where console text is handed to it before
     * the delegate; the null check there keeps that callback working when no handler is present.
     */
    private HostMethodHandler jsBridge;

    /**
     * Replaces any earlier delegate, and null returns every callback to base-class behaviour.
     * TrackingWebView calls this from its setWebChromeClient, so a client set on that view ends up
     * here rather than on the WebView itself.
     */
    void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Boolean callbacks share one pattern: a PatchProxy result with isSupported wins and is
     * unboxed as the answer, otherwise the delegate's answer is returned unchanged. Only without a
     * delegate does the base method decide, so super is not consulted once a delegate exists.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, 33547);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Void callbacks forward to the delegate and then still call super, so both run in that order;
     * the base call happens whether or not a delegate is set.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33541).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onGeolocationPermissionsHidePrompt();
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 33530).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Primitive arguments are boxed for the proxy array: ints as Integer, longs as Long, and
        // booleans as a Byte of 1 or 0, so precomposed=true reaches PatchProxy as Byte 1.
        if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 33537).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 33532).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (PatchProxy.proxy(new Object[]{view, icon}, this, changeQuickRedirect, false, 33545).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedIcon(view, icon);
        }
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (PatchProxy.proxy(new Object[]{view, url, new Byte(precomposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33528).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    /**
     * Each onShowCustomView overload forwards to the same overload on the delegate, so a delegate
     * that overrides only one form receives only calls of that form.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 33531).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onShowCustomView(view, callback);
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(requestedOrientation), callback}, this, changeQuickRedirect, false, 33551).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onShowCustomView(view, requestedOrientation, callback);
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33533).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onHideCustomView();
        }
        super.onHideCustomView();
    }

    /**
     * isDialog and isUserGesture reach PatchProxy as Bytes in that order; a true answer from the
     * delegate means, under the WebChromeClient contract, that it will create the window and send
     * resultMsg itself.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Byte(isDialog ? (byte) 1 : (byte) 0),
                new Byte(isUserGesture ? (byte) 1 : (byte) 0), resultMsg}, this, changeQuickRedirect, false, 33536);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33540).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onRequestFocus(view);
        }

        super.onRequestFocus(view);
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 33534).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onCloseWindow(window);
        }
        super.onCloseWindow(window);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 33554);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.onJsAlert(view, url, message, result);
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 33529);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 33550);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (PatchProxy.proxy(new Object[]{url, databaseIdentifier, new Long(quota), new Long(estimatedDatabaseSize), new Long(totalQuota), quotaUpdater}, this, changeQuickRedirect, false,
                33542).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (PatchProxy.proxy(new Object[]{new Long(spaceNeeded), new Long(totalUsedQuota), quotaUpdater}, this, changeQuickRedirect, false, 33535).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }
        super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
    }

    /**
     * Unlike the other void callbacks, this one returns right after the delegate, so super runs
     * only when no delegate is set. This matters because the base implementation denies the
     * request, which would override a grant made by the delegate.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 33552).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onPermissionRequest(request);
            return;
        }
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 33544).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onPermissionRequestCanceled(request);
        }
        super.onPermissionRequestCanceled(request);
    }

    @Override
    public boolean onJsTimeout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33543);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * Console text goes to jsBridge.handleUrl first, then to the delegate, then to super, so the
     * handler sees each message even when a delegate exists; lineNumber and sourceID are not
     * passed to it.
     */
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (PatchProxy.proxy(new Object[]{message, new Integer(lineNumber), sourceID}, this, changeQuickRedirect, false, 33546).isSupported) {
            return;
        }
        if (jsBridge != null) {
            jsBridge.handleUrl(message);
        }
        if (delegate != null) {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * This overload skips both the delegate and jsBridge: unless PatchProxy handles it, only the
     * base implementation decides the return value.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 33548);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * A null returned by the delegate is passed straight back; super is used only when no delegate
     * is set.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33549);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33538);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * The same callback object is handed first to the delegate and then to the base
     * implementation.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33553).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.getVisitedHistory(callback);
        }
        super.getVisitedHistory(callback);
    }

    /**
     * A true answer means the delegate has kept filePathCallback and must invoke it later; the
     * boolean is returned unchanged.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 33539);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (delegate != null) {
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
