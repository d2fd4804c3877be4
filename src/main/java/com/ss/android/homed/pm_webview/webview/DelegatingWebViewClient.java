/*
 * Forwards WebView callbacks to an optional delegate WebViewClient and then to the
 * BaseWebViewClient superclass, and also reports page starts, page finishes and load errors to a
 * separate monitoring client. Each override first asks PatchProxy whether a hotfix patch handles
 * the call; if so it returns at once, or returns the patch's result, and nothing else runs. Void
 * callbacks run in a fixed order: delegate, then monitor where it applies, then super. Boolean and
 * response callbacks take the delegate's answer when it is true or non-null, and otherwise fall
 * back to super. For string-URL request interception, a Gecko resource loader is the last
 * fallback. setDelegate may be called at any time and takes effect on the next callback.
 */
package com.ss.android.homed.pm_webview.webview;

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
import com.ss.android.adwebview.BaseWebViewClient;
import com.webview.crash.RenderProcessGoneHandler;
import com.ss.android.homed.gecko.GeckoResourceLoader;
import com.evsaria.android.utils.common.SharedPrefsCache;
import com.evsaria.android.utils.constants.ConstantsHM;

public class DelegatingWebViewClient extends BaseWebViewClient {
    /**
     * Static, so one redirect target is shared by every instance; it is passed to every
     * PatchProxy.proxy call in this class and decides whether a patch takes over the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setDelegate is called; every override checks for null before forwarding, so an
     * unset delegate just means only the monitor and super run.
     */
    private WebViewClient delegate;
    /**
     * Created once per instance and never replaced; it receives only onPageStarted,
     * onPageFinished, both onReceivedError overloads and onReceivedHttpError, always after the
     * delegate and before super.
     */
    private WebViewClient monitorClient = new com.ss.android.homed.shell.monitor.webview.MonitoredWebViewClient();
    /**
     * Read once, when the instance is built, from the "preference_debug" store with default false,
     * so changing the preference later does not affect an existing client; it only has an effect
     * when ConstantsHM.DEBUG is also true.
     */
    private boolean removeGeckoPath = SharedPrefsCache.getBoolean("preference_debug", "key_remove_gecko_path", false);

    /**
     * Package-private, so instances can only be created from within this package; the delegate has
     * to be supplied separately through setDelegate.
     */
    DelegatingWebViewClient() {
    }

    public void setDelegate(WebViewClient webViewClient) {
        this.delegate = webViewClient;
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // When a patch reports the call as supported, the early return means neither the delegate
        // nor super sees the SSL error.
        if (PatchProxy.proxy(new Object[]{webView, sslErrorHandler, sslError}, this, changeQuickRedirect, false, 64605).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        // Super runs even after the delegate has seen the same SslErrorHandler, so both get a
        // chance to act on the one handler.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (PatchProxy.proxy(new Object[]{webView, webResourceRequest, webResourceError}, this, changeQuickRedirect, false, 64606).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedError(webView, webResourceRequest, webResourceError);
        }
        // The monitor sees the error after the delegate, whatever the delegate did, so error
        // reporting does not depend on how the delegate handles it.
        if (this.monitorClient != null) {
            this.monitorClient.onReceivedError(webView, webResourceRequest, webResourceError);
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, renderProcessGoneDetail}, this, changeQuickRedirect, false, 64615);
        if (proxy.isSupported) {
            ((Boolean) proxy.result).booleanValue();
            // The handler decides the final result, even when a patch is applied.
            return RenderProcessGoneHandler.handle(webView, renderProcessGoneDetail);
        }
        // Super runs when there is no delegate (null gives true) or when the delegate returns
        // false; it is skipped only when the delegate returns true. For example, a delegate
        // returning true means super never runs for this crash.
        if (this.delegate == null ? true : !this.delegate.onRenderProcessGone(webView, renderProcessGoneDetail)) {
            super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        // The value returned to the WebView comes only from RenderProcessGoneHandler; neither the
        // delegate's answer nor super's affects it.
        return RenderProcessGoneHandler.handle(webView, renderProcessGoneDetail);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        if (PatchProxy.proxy(new Object[]{webView, dontResend, resend}, this, changeQuickRedirect, false, 64617).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onFormResubmission(webView, dontResend, resend);
        }
        super.onFormResubmission(webView, dontResend, resend);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 64611).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onLoadResource(webView, url);
        }
        super.onLoadResource(webView, url);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onPageCommitVisible(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 64598).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onPageCommitVisible(webView, url);
        }
        super.onPageCommitVisible(webView, url);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 64609).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onPageFinished(webView, url);
        }
        // Page-finished reporting reaches the monitor after the delegate and before super, in the
        // same order as onPageStarted below.
        if (this.monitorClient != null) {
            this.monitorClient.onPageFinished(webView, url);
        }
        super.onPageFinished(webView, url);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webView, url, bitmap}, this, changeQuickRedirect, false, 64596).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onPageStarted(webView, url, bitmap);
        }
        if (this.monitorClient != null) {
            this.monitorClient.onPageStarted(webView, url, bitmap);
        }
        super.onPageStarted(webView, url, bitmap);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        if (PatchProxy.proxy(new Object[]{webView, clientCertRequest}, this, changeQuickRedirect, false, 64602).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedClientCertRequest(webView, clientCertRequest);
        }
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        if (PatchProxy.proxy(new Object[]{webView, httpAuthHandler, host, realm}, this, changeQuickRedirect, false, 64616).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (PatchProxy.proxy(new Object[]{webView, webResourceRequest, webResourceResponse}, this, changeQuickRedirect, false, 64607).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
        if (this.monitorClient != null) {
            this.monitorClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        if (PatchProxy.proxy(new Object[]{webView, realm, account, args}, this, changeQuickRedirect, false, 64613).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedLoginRequest(webView, realm, account, args);
        }
        super.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        // The floats are boxed so they can go into the Object[] of patch arguments; the call
        // itself still gets the primitive values.
        if (PatchProxy.proxy(new Object[]{webView, new Float(oldScale), new Float(newScale)}, this, changeQuickRedirect, false, 64608).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onScaleChanged(webView, oldScale, newScale);
        }
        super.onScaleChanged(webView, oldScale, newScale);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (PatchProxy.proxy(new Object[]{webView, keyEvent}, this, changeQuickRedirect, false, 64597).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onUnhandledKeyEvent(webView, keyEvent);
        }
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This older overload, which takes an int error code, is also forwarded to the monitor, so
        // errors are reported through both onReceivedError signatures.
        if (PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 64599).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedError(webView, errorCode, description, failingUrl);
        }
        if (this.monitorClient != null) {
            this.monitorClient.onReceivedError(webView, errorCode, description, failingUrl);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        if (PatchProxy.proxy(new Object[]{webView, cancelMsg, continueMsg}, this, changeQuickRedirect, false, 64612).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
        super.onTooManyRedirects(webView, cancelMsg, continueMsg);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, keyEvent}, this, changeQuickRedirect, false, 64614);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A missing delegate counts as "not handled" (false), so the decision then falls to super.
        boolean shouldOverrideKeyEvent = this.delegate != null ? this.delegate.shouldOverrideKeyEvent(webView, keyEvent) : false;
        // Returns true as soon as the delegate claims the key event; only a false from the
        // delegate lets super decide. For example, delegate false and super true gives true, while
        // delegate true returns true without calling super.
        return !shouldOverrideKeyEvent ? super.shouldOverrideKeyEvent(webView, keyEvent) : shouldOverrideKeyEvent;
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, changeQuickRedirect, false, 64610);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The same rule as for key events: the delegate's true wins outright, and a false or
        // missing delegate passes the decision to super.
        boolean shouldOverrideUrlLoading = this.delegate != null ? this.delegate.shouldOverrideUrlLoading(webView, webResourceRequest) : false;
        return !shouldOverrideUrlLoading ? super.shouldOverrideUrlLoading(webView, webResourceRequest) : shouldOverrideUrlLoading;
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, changeQuickRedirect, false, 64601);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        // A null response means "not intercepted", so a missing delegate, or one returning null,
        // lets super try to supply the response.
        WebResourceResponse response = this.delegate != null ? this.delegate.shouldInterceptRequest(webView, webResourceRequest) : null;
        return response == null ? super.shouldInterceptRequest(webView, webResourceRequest) : response;
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 64604);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // String-URL variant of the request-based override above, with the same delegate-first,
        // super-on-false rule.
        boolean shouldOverrideUrlLoading = this.delegate != null ? this.delegate.shouldOverrideUrlLoading(webView, url) : false;
        return !shouldOverrideUrlLoading ? super.shouldOverrideUrlLoading(webView, url) : shouldOverrideUrlLoading;
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 64600);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        // The first source tried for a response is the delegate; super is tried next only if the
        // delegate gives null.
        WebResourceResponse shouldInterceptRequest = this.delegate != null ? this.delegate.shouldInterceptRequest(webView, url) : null;
        if (shouldInterceptRequest == null) {
            shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
        }
        // The Gecko loader is the last resort: it is used only when both delegate and super gave
        // null and the debug switch is off. For example, with DEBUG true and removeGeckoPath true
        // a null stays null so the WebView loads from the network; with either flag false,
        // GeckoResourceLoader.loadResponse(url) is returned, which may itself be null.
        return (shouldInterceptRequest != null || (ConstantsHM.DEBUG && this.removeGeckoPath)) ? shouldInterceptRequest : GeckoResourceLoader.INSTANCE.loadResponse(url);
    }

    @Override // com.bytedance.ies.web.client.BaseWebViewClient, android.webkit.WebViewClient
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        // The boolean is packed into a Byte of 1 or 0 only for the patch argument array; delegate
        // and super still receive the original boolean.
        if (PatchProxy.proxy(new Object[]{webView, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64603).isSupported) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.doUpdateVisitedHistory(webView, url, isReload);
        }
        super.doUpdateVisitedHistory(webView, url, isReload);
    }
}
