/*
 * Lets an app-supplied WebViewClient see each WebView callback while IESWebViewClient's own
 * handling stays in place. Every override first passes its arguments to PatchProxy.proxy, and if
 * the result reports isSupported the method stops there. The one exception is onRenderProcessGone,
 * which still calls RenderProcessGoneHandler. Otherwise, notification callbacks call the delegate
 * and then super, so both always run. Decision callbacks ask super only when the delegate
 * declines, so a delegate's true or non-null answer wins. The delegate field is the only
 * per-instance state, may be null, and can be replaced at any time through setDelegate.
 */
package com.evsaria.android.web.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.jsbridge.IESWebViewClient;
import com.webview.crash.RenderProcessGoneHandler;

/**
 * Forwards each callback to an optional delegate client before the base handling runs.
 */
public class DelegatingWebViewClient extends IESWebViewClient {
    /**
     * Static and so shared by all instances. It is handed to every PatchProxy.proxy call below,
     * together with the arguments and a per-method number; when the returned result has
     * isSupported set, the method skips its normal body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Optional client that is called before super. While it is null, each callback reduces to the
     * base class behavior.
     */
    private WebViewClient delegate;

    /**
     * Package-private, so instances can only be created by code in this package.
     */
    DelegatingWebViewClient() {
    }


    /**
     * Replaces any earlier delegate, and passing null detaches it. The new value applies from the
     * next callback on, because each method reads the field when it runs.
     */
    public void setDelegate(WebViewClient webViewClient) {
        delegate = webViewClient;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // A patch that reports support takes the whole call, so neither the delegate nor the base
        // class sees this SSL error.
        if (PatchProxy.proxy(new Object[]{webView, sslErrorHandler, sslError}, this, patchRedirect, false, 82985).isSupported) {
            return;
        }
        if (delegate != null) {
            // The delegate receives the same SslErrorHandler before the base class does, and
            // nothing it does here prevents the super call below.
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (PatchProxy.proxy(new Object[]{webView, webResourceRequest, webResourceError}, this, patchRedirect, false, 82986).isSupported) {
            return;
        }
        if (delegate != null) {
            // Request-based error overload. The older overload that takes an int error code and a
            // URL string follows the same delegate-then-super order.
            delegate.onReceivedError(webView, webResourceRequest, webResourceError);
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Unlike the void callbacks, this method produces a boolean that the WebView uses to
        // decide how to treat the lost render process.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, renderProcessGoneDetail}, this, patchRedirect, false, 82995);
        if (result.isSupported) {
            ((Boolean) result.result).booleanValue();
            // Even when a patch reports support, the returned value comes from
            // RenderProcessGoneHandler and not from the patch result.
            return RenderProcessGoneHandler.handle(webView, renderProcessGoneDetail);
        }
        // Super runs only when there is no delegate or the delegate returns false. A delegate that
        // returns true skips the base handling.
        if (delegate == null || !delegate.onRenderProcessGone(webView, renderProcessGoneDetail)) {
            super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        // The return value always comes from RenderProcessGoneHandler, whatever the delegate
        // answered. For example, if the delegate returns true and handle returns false, this
        // method returns false.
        return RenderProcessGoneHandler.handle(webView, renderProcessGoneDetail);
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message1) {
        if (PatchProxy.proxy(new Object[]{webView, message, message1}, this, patchRedirect, false, 82997).isSupported) {
            return;
        }
        if (delegate != null) {
            // Both message arguments go unchanged to the delegate and then to super.
            delegate.onFormResubmission(webView, message, message1);
        }
        super.onFormResubmission(webView, message, message1);
    }


    @Override
    public void onLoadResource(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, patchRedirect, false, 82991).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onLoadResource(webView, url);
        }
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, patchRedirect, false, 82978).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onPageCommitVisible(webView, url);
        }
        super.onPageCommitVisible(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, patchRedirect, false, 82989).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onPageFinished(webView, url);
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{webView, url, favicon}, this, patchRedirect, false, 82976).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onPageStarted(webView, url, favicon);
        }
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        if (PatchProxy.proxy(new Object[]{webView, clientCertRequest}, this, patchRedirect, false, 82982).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(webView, clientCertRequest);
        }
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
        if (PatchProxy.proxy(new Object[]{webView, handler, host, realm}, this, patchRedirect, false, 82996).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, handler, host, realm);
        }
        super.onReceivedHttpAuthRequest(webView, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (PatchProxy.proxy(new Object[]{webView, webResourceRequest, webResourceResponse}, this, patchRedirect, false, 82987).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        if (PatchProxy.proxy(new Object[]{webView, realm, account, args}, this, patchRedirect, false, 82993).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, realm, account, args);
        }
        super.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        // The float arguments are boxed because PatchProxy takes its arguments as an Object array.
        if (PatchProxy.proxy(new Object[]{webView, new Float(oldScale), new Float(newScale)}, this, patchRedirect, false, 82988).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onScaleChanged(webView, oldScale, newScale);
        }
        super.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (PatchProxy.proxy(new Object[]{webView, keyEvent}, this, patchRedirect, false, 82977).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(webView, keyEvent);
        }
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The error code is boxed to fit in the Object array passed to PatchProxy.
        if (PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, patchRedirect, false, 82979).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message1) {
        if (PatchProxy.proxy(new Object[]{webView, message, message1}, this, patchRedirect, false, 82992).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onTooManyRedirects(webView, message, message1);
        }
        super.onTooManyRedirects(webView, message, message1);
    }


    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, keyEvent}, this, patchRedirect, false, 82994);
        if (result.isSupported) {
            // A patched result replaces both the delegate's and the base class's answers.
            return (Boolean) result.result;
        }
        boolean shouldOverrideKeyEvent = false;
        if (delegate != null) {
            shouldOverrideKeyEvent = delegate.shouldOverrideKeyEvent(webView, keyEvent);
        }
        // Acts as a short-circuit OR. A delegate returning true gives true without calling super,
        // while false or no delegate gives super's answer.
        return !shouldOverrideKeyEvent ? super.shouldOverrideKeyEvent(webView, keyEvent) : shouldOverrideKeyEvent;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, patchRedirect, false, 82990);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean shouldOverrideUrlLoading = false;
        if (delegate != null) {
            shouldOverrideUrlLoading = delegate.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        // True tells the WebView not to load the URL itself. If the delegate returns true, super
        // never sees the request; if it returns false, the base class decides.
        return !shouldOverrideUrlLoading ? super.shouldOverrideUrlLoading(webView, webResourceRequest) : shouldOverrideUrlLoading;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, patchRedirect, false, 82981);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // Starts as null, so a missing delegate falls through to super exactly like a delegate
        // that declines to intercept.
        WebResourceResponse shouldInterceptRequest = null;
        if (delegate != null) {
            shouldInterceptRequest = delegate.shouldInterceptRequest(webView, webResourceRequest);
        }
        // The first non-null response wins. The delegate's response is served as is, and only a
        // null answer lets super try.
        return shouldInterceptRequest == null ? super.shouldInterceptRequest(webView, webResourceRequest) : shouldInterceptRequest;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, patchRedirect, false, 82984);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean shouldOverrideUrlLoading = false;
        if (delegate != null) {
            shouldOverrideUrlLoading = delegate.shouldOverrideUrlLoading(webView, url);
        }
        // The deprecated String-based overload follows the same rule as the request-based one: the
        // delegate's true wins, otherwise super decides.
        return !shouldOverrideUrlLoading ? super.shouldOverrideUrlLoading(webView, url) : shouldOverrideUrlLoading;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, patchRedirect, false, 82980);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        WebResourceResponse shouldInterceptRequest = null;
        if (delegate != null) {
            shouldInterceptRequest = delegate.shouldInterceptRequest(webView, url);
        }
        // Same fallback as the request-based overload: a null from the delegate defers to super.
        return shouldInterceptRequest == null ? super.shouldInterceptRequest(webView, url) : shouldInterceptRequest;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        // The boolean is encoded as a Byte of 1 or 0 so it can travel in the Object array.
        if (PatchProxy.proxy(new Object[]{webView, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 82983).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, url, isReload);
        }
        super.doUpdateVisitedHistory(webView, url, isReload);
    }
}
