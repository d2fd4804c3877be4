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

/**
 * Chrome client that forwards every callback to an optional delegate and then to the platform
 * default. A null delegate is allowed; then only the platform behaviour runs.
 */
public class BridgeWebChromeClient extends WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra client that receives progress updates only; see onProgressChanged.
     */
    private WebChromeClient defaultClient = new BaseWebChromeClient(null);
    private WebChromeClient delegate;

    /**
     * Package-private constructor: instances are created by BridgeWebView.setWebChromeClient.
     */
    BridgeWebChromeClient() {
    }

    public void setDelegate(WebChromeClient webChromeClient) {
        this.delegate = webChromeClient;
    }

    /**
     * For boolean callbacks, the platform default runs only when the delegate is missing or
     * returns false. A true result from the delegate is returned unchanged and the default is
     * skipped.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean z = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 64579);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z = webChromeClient.onConsoleMessage(consoleMessage);
        }
        return !z ? super.onConsoleMessage(consoleMessage) : z;
    }

    /**
     * If the delegate returns true, it has taken charge of the new window through the message. A
     * false result passes the request to the platform default.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        boolean z3 = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 64584);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z3 = webChromeClient.onCreateWindow(webView, z, z2, message);
        }
        return !z3 ? super.onCreateWindow(webView, z, z2, message) : z3;
    }

    /**
     * Once the delegate returns true it owns jsResult and must confirm or cancel it. If it returns
     * false, the platform default handles the dialog.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        boolean z = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, str, str2, jsResult}, this, changeQuickRedirect, false, 64590);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z = webChromeClient.onJsAlert(webView, str, str2, jsResult);
        }
        return !z ? super.onJsAlert(webView, str, str2, jsResult) : z;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        boolean z = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, str, str2, jsResult}, this, changeQuickRedirect, false, 64585);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z = webChromeClient.onJsBeforeUnload(webView, str, str2, jsResult);
        }
        return !z ? super.onJsBeforeUnload(webView, str, str2, jsResult) : z;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        boolean z = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, str, str2, jsResult}, this, changeQuickRedirect, false, 64572);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z = webChromeClient.onJsConfirm(webView, str, str2, jsResult);
        }
        return !z ? super.onJsConfirm(webView, str, str2, jsResult) : z;
    }

    /**
     * Same rule as onJsAlert: a true result means the delegate must complete jsPromptResult.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        boolean z = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, str, str2, str3, jsPromptResult}, this, changeQuickRedirect, false, 64577);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z = webChromeClient.onJsPrompt(webView, str, str2, str3, jsPromptResult);
        }
        return !z ? super.onJsPrompt(webView, str, str2, str3, jsPromptResult) : z;
    }

    /**
     * If the delegate returns true, it must later invoke valueCallback. If it returns false, the
     * platform default handles the chooser and the delegate must leave the callback alone.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        boolean z = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, valueCallback, fileChooserParams}, this, changeQuickRedirect, false, 64589);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z = webChromeClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        return !z ? super.onShowFileChooser(webView, valueCallback, fileChooserParams) : z;
    }

    /**
     * For void callbacks the delegate runs first and the platform default always runs after it,
     * whatever the delegate did.
     */
    @Override // android.webkit.WebChromeClient
    public void onCloseWindow(WebView webView) {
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64592).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsHidePrompt();
            }
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        if (!PatchProxy.proxy(new Object[]{str, callback}, this, changeQuickRedirect, false, 64576).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onGeolocationPermissionsShowPrompt(str, callback);
            }
            super.onGeolocationPermissionsShowPrompt(str, callback);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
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
        if (!PatchProxy.proxy(new Object[]{permissionRequest}, this, changeQuickRedirect, false, 64595).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onPermissionRequestCanceled(permissionRequest);
            }
            super.onPermissionRequestCanceled(permissionRequest);
        }
    }

    /**
     * Three receivers in fixed order: the delegate, then defaultClient, then the platform default.
     * defaultClient is never reassigned, so its null check always passes.
     */
    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(i)}, this, changeQuickRedirect, false, 64586).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onProgressChanged(webView, i);
            }
            WebChromeClient webChromeClient2 = this.defaultClient;
            if (webChromeClient2 != null) {
                webChromeClient2.onProgressChanged(webView, i);
            }
            super.onProgressChanged(webView, i);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{webView, bitmap}, this, changeQuickRedirect, false, 64574).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReceivedIcon(webView, bitmap);
            }
            super.onReceivedIcon(webView, bitmap);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 64582).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(webView, str);
            }
            super.onReceivedTitle(webView, str);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        if (!PatchProxy.proxy(new Object[]{webView, str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64573).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReceivedTouchIconUrl(webView, str, z);
            }
            super.onReceivedTouchIconUrl(webView, str, z);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onRequestFocus(WebView webView) {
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
        if (!PatchProxy.proxy(new Object[]{view, customViewCallback}, this, changeQuickRedirect, false, 64578).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(view, customViewCallback);
            }
            super.onShowCustomView(view, customViewCallback);
        }
    }

    /**
     * Same rule as the other boolean callbacks: the default runs only when the delegate does not
     * return true.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onJsTimeout() {
        boolean z = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64593);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            z = webChromeClient.onJsTimeout();
        }
        return !z ? super.onJsTimeout() : z;
    }

    /**
     * Deprecated three-argument form. It is forwarded separately from the ConsoleMessage overload,
     * and the delegate receives whichever form the platform calls.
     */
    @Override // android.webkit.WebChromeClient
    public void onConsoleMessage(String str, int i, String str2) {
        if (!PatchProxy.proxy(new Object[]{str, new Integer(i), str2}, this, changeQuickRedirect, false, 64575).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onConsoleMessage(str, i, str2);
            }
            super.onConsoleMessage(str, i, str2);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onExceededDatabaseQuota(String str, String str2, long j, long j2, long j3, WebStorage.QuotaUpdater quotaUpdater) {
        if (!PatchProxy.proxy(new Object[]{str, str2, new Long(j), new Long(j2), new Long(j3), quotaUpdater}, this, changeQuickRedirect, false, 64594).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
            }
            super.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReachedMaxAppCacheSize(long j, long j2, WebStorage.QuotaUpdater quotaUpdater) {
        if (!PatchProxy.proxy(new Object[]{new Long(j), new Long(j2), quotaUpdater}, this, changeQuickRedirect, false, 64583).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
            }
            super.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        }
    }

    /**
     * Deprecated overload with an orientation argument. It is forwarded in the same order as the
     * two-argument form.
     */
    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, int i, WebChromeClient.CustomViewCallback customViewCallback) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(i), customViewCallback}, this, changeQuickRedirect, false, 64588).isSupported) {
            WebChromeClient webChromeClient = this.delegate;
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(view, i, customViewCallback);
            }
            super.onShowCustomView(view, i, customViewCallback);
        }
    }
}
