/*
 * Forwards WebView callbacks to a replaceable WebViewClient set through setDelegate, and falls
 * back to stock WebViewClient behavior while none is set. Callbacks that return a decision hand
 * back the delegate's answer in place of the base one. Most notification callbacks call the
 * delegate and then the base method. Form resubmission, client certificate and HTTP authentication
 * requests go to the delegate alone. Render process loss always goes to RenderProcessGoneHandler,
 * whatever the delegate is.
 */
package com.ss.android.adwebview;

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

import com.webview.crash.RenderProcessGoneHandler;

public class DelegatingWebViewClient extends WebViewClient {
    /**
     * Receives the forwarded callbacks; while it is null, every callback gets the base
     * WebViewClient behavior.
     */
    private WebViewClient delegate;

    /**
     * Passing null clears the delegate. Each callback reads the field when it fires, so a change
     * affects only later callbacks.
     */
    void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // WebView calls this method off the UI thread, so the field is read once into a local. The
        // null check and the call then use the same reference even if setDelegate runs at the same
        // moment.
        WebViewClient delegate = this.delegate;
        if (delegate != null) {
            // The delegate's result, null included, is returned as is. A null lets WebView load
            // the resource itself, and the base method is not consulted.
            return delegate.shouldInterceptRequest(webView, url);
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Same single read as the String overload, for the request-object form.
        WebViewClient delegate = this.delegate;
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, webResourceRequest);
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Here the field is read twice. True from the delegate means the app takes over the
        // navigation and WebView does not load the URL.
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(webView, url);
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        // Notification callbacks keep one order: the delegate first, then the base method, which
        // runs whether or not a delegate is set.
        if (delegate != null) {
            delegate.onLoadResource(webView, url);
        }
        super.onLoadResource(webView, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, url, isReload);
        }
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (delegate != null) {
            // The delegate sees the handler first; the base method is still called afterward with
            // the same handler and error.
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (delegate != null) {
            delegate.onPageStarted(webView, url, bitmap);
        }
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (delegate != null) {
            delegate.onPageFinished(webView, url);
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            // Older error form without a request object; the overload below forwards the same way.
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        if (delegate != null) {
            delegate.onPageCommitVisible(webView, url);
        }
        super.onPageCommitVisible(webView, url);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        if (delegate != null) {
            delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
        super.onTooManyRedirects(webView, cancelMsg, continueMsg);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (delegate != null) {
            delegate.onReceivedError(webView, webResourceRequest, webResourceError);
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (delegate != null) {
            delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        // With a delegate set, it alone answers; otherwise the base method sends dontResend.
        if (delegate != null) {
            delegate.onFormResubmission(webView, dontResend, resend);
            return;
        }
        super.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        if (delegate != null) {
            // The delegate alone answers the certificate request; the base method is skipped.
            delegate.onReceivedClientCertRequest(webView, clientCertRequest);
            return;
        }
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        if (delegate != null) {
            // The delegate alone answers authentication; the base method is skipped.
            delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            return;
        }
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            // True from the delegate keeps the key from WebView; with no delegate the base answer
            // decides.
            return delegate.shouldOverrideKeyEvent(webView, keyEvent);
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(webView, keyEvent);
        }
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(webView, oldScale, newScale);
        }
        super.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, realm, account, args);
        }
        super.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // The delegate is never asked here. The handler alone decides, and its result tells
        // WebView whether the app dealt with the lost renderer or should crash.
        return RenderProcessGoneHandler.handle(webView, renderProcessGoneDetail);
    }
}
