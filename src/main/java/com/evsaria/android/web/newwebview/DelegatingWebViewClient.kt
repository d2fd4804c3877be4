/*
 * Wraps an optional WebViewClient and routes each WebView callback to it, to the platform
 * defaults, or to both. Notification callbacks call the delegate and then super. Callbacks that
 * carry a handler or reply messages go to only one of the two: the SSL error, client certificate,
 * HTTP auth and form resubmission callbacks. The boolean "should" callbacks OR the delegate's
 * answer with super's, and the intercept callbacks take the first non-null response. The delegate
 * is fixed at construction and is never replaced.
 */
package com.evsaria.android.web.newwebview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.d.b.c

/**
 * Forwards every callback to the delegate first and then to the base WebViewClient, except
 * callbacks whose handler must be answered once, which go to the base only without a delegate. A null
 * delegate leaves only the base behaviour, so the delegate's handling always runs before the
 * defaults.
 */
open class DelegatingWebViewClient(private val delegate: WebViewClient?) : WebViewClient() {

    /**
     * The delegate alone proceeds or cancels the handler; the base implementation runs only
     * when there is no delegate.
     */
    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
        if (delegate != null) delegate.onReceivedSslError(webView, sslErrorHandler, sslError)
        else super.onReceivedSslError(webView, sslErrorHandler, sslError)
    }

    /**
     * Notification callbacks run the delegate first and then super, with no return value, so the
     * delegate cannot stop the base behaviour from running.
     */
    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
        delegate?.onReceivedError(webView, webResourceRequest, webResourceError)
        super.onReceivedError(webView, webResourceRequest, webResourceError)
    }

    override fun onRenderProcessGone(webView: WebView?, renderProcessGoneDetail: RenderProcessGoneDetail?): Boolean {
        // A missing delegate counts as false, so super runs unless the delegate reports that it
        // handled the lost render process.
        val result = delegate?.onRenderProcessGone(webView, renderProcessGoneDetail) ?: false
        // The delegate's answer only decides whether super is called; it never becomes this
        // method's return value.
        if (!result) {
            super.onRenderProcessGone(webView, renderProcessGoneDetail)
        }
        // The returned value always comes from the render-process-gone hook.
        return c.a(webView, renderProcessGoneDetail)
    }

    /**
     * The base default sends the dontResend message, so with a delegate present only the delegate
     * decides which message, if any, is sent.
     */
    override fun onFormResubmission(webView: WebView?, dontResend: Message?, resend: Message?) {
        if (delegate != null) delegate.onFormResubmission(webView, dontResend, resend)
        else super.onFormResubmission(webView, dontResend, resend)
    }

    override fun onLoadResource(webView: WebView?, url: String?) {
        delegate?.onLoadResource(webView, url)
        super.onLoadResource(webView, url)
    }

    override fun onPageCommitVisible(webView: WebView?, url: String?) {
        delegate?.onPageCommitVisible(webView, url)
        super.onPageCommitVisible(webView, url)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        delegate?.onPageFinished(webView, url)
        super.onPageFinished(webView, url)
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        delegate?.onPageStarted(webView, url, bitmap)
        super.onPageStarted(webView, url, bitmap)
    }

    /**
     * The base default cancels the certificate request; with a delegate, super is skipped, so the
     * delegate alone must proceed, ignore or cancel it.
     */
    override fun onReceivedClientCertRequest(webView: WebView?, clientCertRequest: ClientCertRequest?) {
        if (delegate != null) delegate.onReceivedClientCertRequest(webView, clientCertRequest)
        else super.onReceivedClientCertRequest(webView, clientCertRequest)
    }

    /**
     * The base default cancels the auth handler; with a delegate, super is skipped and the handler
     * is left entirely to the delegate.
     */
    override fun onReceivedHttpAuthRequest(webView: WebView?, httpAuthHandler: HttpAuthHandler?, host: String?, realm: String?) {
        if (delegate != null) delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm)
        else super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm)
    }

    /**
     * Both sides see every HTTP error response, delegate first; neither can suppress the other.
     */
    override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
        delegate?.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
    }

    override fun onReceivedLoginRequest(webView: WebView?, realm: String?, account: String?, args: String?) {
        delegate?.onReceivedLoginRequest(webView, realm, account, args)
        super.onReceivedLoginRequest(webView, realm, account, args)
    }

    /**
     * Both old and new scale are passed unchanged to both sides.
     */
    override fun onScaleChanged(webView: WebView?, oldScale: Float, newScale: Float) {
        delegate?.onScaleChanged(webView, oldScale, newScale)
        super.onScaleChanged(webView, oldScale, newScale)
    }

    override fun onUnhandledKeyEvent(webView: WebView?, keyEvent: KeyEvent?) {
        delegate?.onUnhandledKeyEvent(webView, keyEvent)
        super.onUnhandledKeyEvent(webView, keyEvent)
    }

    /**
     * This is the older error-code overload; it is forwarded separately from the request-based
     * overload.
     */
    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        delegate?.onReceivedError(webView, errorCode, description, failingUrl)
        super.onReceivedError(webView, errorCode, description, failingUrl)
    }

    /**
     * Unlike the handler-style callbacks above, both the delegate and super run here, even when a
     * delegate is present.
     */
    override fun onTooManyRedirects(webView: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        delegate?.onTooManyRedirects(webView, cancelMsg, continueMsg)
        super.onTooManyRedirects(webView, cancelMsg, continueMsg)
    }

    /**
     * Short-circuit OR: if the delegate returns true, super is not called. A null delegate counts
     * as false, so the result is whatever super returns.
     */
    override fun shouldOverrideKeyEvent(webView: WebView?, keyEvent: KeyEvent?) =
            (delegate?.shouldOverrideKeyEvent(webView, keyEvent)
                    ?: false) || super.shouldOverrideKeyEvent(webView, keyEvent)

    /**
     * 重点处理页面跳转
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?) =
            (delegate?.shouldOverrideUrlLoading(webView, webResourceRequest)
                    ?: false) || super.shouldOverrideUrlLoading(webView, webResourceRequest)

    /**
     * The first non-null response wins. If the delegate returns a response, super is never asked;
     * if the delegate returns null or is absent, super's answer is returned.
     */
    override fun shouldInterceptRequest(webView: WebView?, webResourceRequest: WebResourceRequest?): WebResourceResponse? {
        return delegate?.shouldInterceptRequest(webView, webResourceRequest)
                ?: super.shouldInterceptRequest(webView, webResourceRequest)
    }

    /**
     * 重点处理页面跳转
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?) =
            (delegate?.shouldOverrideUrlLoading(webView, url) ?: false) || super.shouldOverrideUrlLoading(webView, url)

    /**
     * The URL-string overload follows the same rule, so a delegate that only overrides the request
     * overload falls through to super here.
     */
    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        return delegate?.shouldInterceptRequest(webView, url) ?: super.shouldInterceptRequest(webView, url)
    }

    /**
     * The reload flag is passed to both sides unchanged, delegate first.
     */
    override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
        delegate?.doUpdateVisitedHistory(webView, url, isReload)
        super.doUpdateVisitedHistory(webView, url, isReload)
    }
}
