/*
 * Forwards the WebView chrome callbacks it overrides to an optional caller-supplied
 * WebChromeClient and then to the platform defaults. Each override first hands its arguments to
 * PatchProxy.proxy; when the result reports isSupported, its result is returned and the rest of
 * the body is skipped. Callbacks that return a boolean let the delegate claim the event and ask
 * super only when it does not. Most void callbacks run the delegate and then super, so both see
 * the event; onPermissionRequest and onProgressChanged are the two exceptions. The delegate is set
 * after construction, for example by BridgeWebView.setWebChromeClient in this package.
 */
package com.ss.android.homed.pm_webview.webview;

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
import com.evsaria.android.web.BaseWebChromeClient;

public class BridgeWebChromeClient extends WebChromeClient {
    /**
     * Hook slot handed to every PatchProxy.proxy call in this class, together with this instance
     * and the boxed arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Second client that gets only progress updates. It is built here with a null argument, so it
     * exists before any delegate is set.
     */
    private WebChromeClient defaultClient = new BaseWebChromeClient(null);
    /**
     * Caller's client, null until setDelegate runs. Every override checks for null and then goes
     * straight to the platform behaviour.
     */
    private WebChromeClient delegate;

    /**
     * Package-private, so instances come from inside this package, such as the wrapper built in
     * BridgeWebView.setWebChromeClient.
     */
    BridgeWebChromeClient() {
    }

    /**
     * Plain assignment, so null is accepted and restores platform-only behaviour. Each callback
     * reads the field once into a local, so one call never mixes two delegates if this runs
     * meanwhile.
     */
    public void setDelegate(WebChromeClient webChromeClient) {
        this.delegate = webChromeClient;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Stays false when there is no delegate, so the platform default decides the result.
        boolean handled = false;
        // When the proxy result reports isSupported, its boxed result is returned and neither the
        // delegate nor super is consulted.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 64579);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onConsoleMessage(consoleMessage);
        }
        // Worked case: if the delegate returns true, true is returned and super is never called.
        // If the delegate is absent or returns false, super's answer is returned.
        return !handled ? super.onConsoleMessage(consoleMessage) : handled;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        boolean handled = false;
        // The two booleans go into the proxy argument array as a Byte of 1 or 0, not as a Boolean.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, new Byte(isDialog ? (byte) 1 : (byte) 0), new Byte(isUserGesture ? (byte) 1 : (byte) 0), resultMsg}, this, changeQuickRedirect, false, 64584);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }
        // If the delegate declines, the platform default answers, and it returns false, so no new
        // window is opened.
        return !handled ? super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg) : handled;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        boolean handled = false;
        // The four arguments are passed to the proxy in the same order as the method signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url, message, jsResult}, this, changeQuickRedirect, false, 64590);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onJsAlert(webView, url, message, jsResult);
        }
        // A delegate that returns true must itself confirm or cancel jsResult. If it returns
        // false, super's default lets the WebView show its own alert.
        return !handled ? super.onJsAlert(webView, url, message, jsResult) : handled;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        boolean handled = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url, message, jsResult}, this, changeQuickRedirect, false, 64585);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onJsBeforeUnload(webView, url, message, jsResult);
        }
        // Same claim-or-fallback rule as onJsAlert. A true from the delegate ends dispatch here.
        return !handled ? super.onJsBeforeUnload(webView, url, message, jsResult) : handled;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        boolean handled = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url, message, jsResult}, this, changeQuickRedirect, false, 64572);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onJsConfirm(webView, url, message, jsResult);
        }
        // Same rule again. A delegate that claims the confirm dialog owns jsResult from then on.
        return !handled ? super.onJsConfirm(webView, url, message, jsResult) : handled;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        boolean handled = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, url, message, defaultValue, jsPromptResult}, this, changeQuickRedirect, false, 64577);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }
        // defaultValue is passed through unchanged. A delegate that returns true must complete
        // jsPromptResult itself.
        return !handled ? super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult) : handled;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        boolean handled = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, valueCallback, fileChooserParams}, this, changeQuickRedirect, false, 64589);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        // Returning true here means the delegate owns valueCallback and must deliver the chosen
        // Uris through it. If it returns false, super's default returns false, so no chooser is
        // shown.
        return !handled ? super.onShowFileChooser(webView, valueCallback, fileChooserParams) : handled;
    }

    @Override // android.webkit.WebChromeClient
    public void onCloseWindow(WebView webView) {
        // Void pattern: the body runs only when the proxy has not taken the call. The delegate is
        // notified first, then super runs whether or not a delegate is set.
        if (!PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 64580).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onCloseWindow(webView);
            }
            super.onCloseWindow(webView);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsHidePrompt() {
        // No arguments, so an empty array goes to the proxy.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64592).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsHidePrompt();
            }
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Both origin and callback reach the delegate before super runs, so any answer the
        // delegate gives through callback happens before the platform default is reached.
        if (!PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 64576).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        // Delegate first, then super, as with the other void callbacks.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64581).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onHideCustomView();
            }
            super.onHideCustomView();
        }
    }

    /**
     * The delegate alone grants or denies the request; the platform default, which denies it,
     * runs only without a delegate.
     */
    @Override // android.webkit.WebChromeClient
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (!PatchProxy.proxy(new Object[]{permissionRequest}, this, changeQuickRedirect, false, 64587).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onPermissionRequest(permissionRequest);
            } else {
                super.onPermissionRequest(permissionRequest);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        // Unlike onPermissionRequest, a cancellation reaches both the delegate and super.
        if (!PatchProxy.proxy(new Object[]{permissionRequest}, this, changeQuickRedirect, false, 64595).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onPermissionRequestCanceled(permissionRequest);
            }
            super.onPermissionRequestCanceled(permissionRequest);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        // newProgress is boxed as an Integer for the proxy.
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(newProgress)}, this, changeQuickRedirect, false, 64586).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(webView, newProgress);
            }
            // This is the only callback that also reaches defaultClient. Each update is seen in
            // order by the delegate, then defaultClient, then super.
            WebChromeClient webChromeClient2 = this.defaultClient;
            if (webChromeClient2 != null) {
                webChromeClient2.onProgressChanged(webView, newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        // The bitmap goes to the delegate and then to super as received.
        if (!PatchProxy.proxy(new Object[]{webView, bitmap}, this, changeQuickRedirect, false, 64574).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReceivedIcon(webView, bitmap);
            }
            super.onReceivedIcon(webView, bitmap);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        // The title goes to the delegate first, then to super.
        if (!PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 64582).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(webView, title);
            }
            super.onReceivedTitle(webView, title);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean isPrecomposed) {
        // isPrecomposed is boxed as a Byte 1 or 0, like the other boolean arguments.
        if (!PatchProxy.proxy(new Object[]{webView, url, new Byte(isPrecomposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64573).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReceivedTouchIconUrl(webView, url, isPrecomposed);
            }
            super.onReceivedTouchIconUrl(webView, url, isPrecomposed);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onRequestFocus(WebView webView) {
        // A focus request reaches the delegate and then super.
        if (!PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 64591).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onRequestFocus(webView);
            }
            super.onRequestFocus(webView);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // The delegate is given the view and its callback first, and super runs after it.
        if (!PatchProxy.proxy(new Object[]{view, customViewCallback}, this, changeQuickRedirect, false, 64578).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(view, customViewCallback);
            }
            super.onShowCustomView(view, customViewCallback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsTimeout() {
        boolean handled = false;
        // Unlike the other boolean callbacks, this one has no arguments, so an empty array goes to
        // the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64593);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            handled = webChromeClient.onJsTimeout();
        }
        // With no delegate, or one that returns false, super's result decides whether the running
        // script is stopped.
        return !handled ? super.onJsTimeout() : handled;
    }

    @Override // android.webkit.WebChromeClient
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        // Legacy console overload, kept separate from the ConsoleMessage form above. lineNumber is
        // boxed as an Integer and the message reaches the delegate before super.
        if (!PatchProxy.proxy(new Object[]{message, new Integer(lineNumber), sourceId}, this, changeQuickRedirect, false, 64575).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onConsoleMessage(message, lineNumber, sourceId);
            }
            super.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The three long sizes are boxed as Long. super is called after the delegate no matter
        // what the delegate did with quotaUpdater.
        if (!PatchProxy.proxy(new Object[]{url, databaseIdentifier, new Long(quota), new Long(estimatedDatabaseSize), new Long(totalQuota), quotaUpdater}, this, changeQuickRedirect, false, 64594).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
            }
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Forwarded the same way as the database quota callback, with the two sizes boxed as Long.
        if (!PatchProxy.proxy(new Object[]{new Long(requiredStorage), new Long(quota), quotaUpdater}, this, changeQuickRedirect, false, 64583).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
            }
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        // Variant of onShowCustomView that also takes requestedOrientation, boxed as an Integer.
        // The delegate runs first, then super.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(requestedOrientation), customViewCallback}, this, changeQuickRedirect, false, 64588).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(view, requestedOrientation, customViewCallback);
            }
            super.onShowCustomView(view, requestedOrientation, customViewCallback);
        }
    }
}
