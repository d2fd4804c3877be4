/*
 * Stateless object that turns WebView loading and lifecycle events into log lines and into calls
 * on the instance returned by n.a(). Each report first drops a null WebView, so nothing is logged
 * or forwarded for it. The load, lifecycle, page, error and progress reports are forwarded, and
 * most of them also log. The intercept, override and cache reports only log at warn level, and
 * reportPageCommit does nothing.
 */
package com.evsaria.android.web.newwebview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.bytedance.android.monitorV2.webview.n
import com.google.gson.Gson

object WebViewMonitor {
    private const val TAG = "WebViewMonitor"

    fun reportLoadUrl(webView: android.webkit.WebView?, url: String?) {
        // The null check comes before logging, so a null WebView leaves no trace at all.
        if (webView == null) return
        InnerWebLogger.info(TAG, "loadUrl:  url:$url")
        n.a().g(webView, url)
    }

    /**
     * Makes the same forwarding call as reportLoadUrl but writes no log line; headers are neither
     * logged nor forwarded.
     */
    fun reportLoadUrlWithParams(webView: android.webkit.WebView?, url: String?, headers: Map<String, String>?) {
        if (webView == null) return
        n.a().g(webView, url)
    }

    fun reportWebViewReady(webView: android.webkit.WebView?) {
        if (webView == null) return
        n.a().n(webView)
    }

    fun reportWebViewDetached(webView: android.webkit.WebView?) {
        if (webView == null) return
        n.a().t(webView)
    }

    fun reportWebViewPaused(webView: android.webkit.WebView?) {
        if (webView == null) return
        n.a().p(webView)
    }

    fun reportDestroy(webView: android.webkit.WebView?) {
        if (webView == null) return
        InnerWebLogger.info(TAG, "destroy: ")
        n.a().l(webView)
    }

    fun reportPageStarted(webView: android.webkit.WebView?, url: String?, bitmap: Bitmap?) {
        if (webView == null) return
        InnerWebLogger.info(TAG, "onPageStarted:  url:$url")
        n.a().c(webView, url)
    }

    fun reportPageFinished(webView: android.webkit.WebView?, url: String?) {
        if (webView == null) return
        InnerWebLogger.info(TAG, "onPageFinished: url:$url")
        n.a().e(webView, url)
    }

    fun reportReceivedError(webView: android.webkit.WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
        if (webView == null) return
        // A new Gson instance serialises the error object on every call, so the logged JSON
        // reflects whatever fields that object holds.
        InnerWebLogger.info(TAG, "onReceivedError: request:${webResourceRequest?.url},error:${Gson().toJson(webResourceError)}")
        // The overloads of a are chosen by argument types: request and error here, then error
        // code, request and response, and progress below.
        n.a().a(webView, webResourceRequest, webResourceError)
    }

    fun reportReceivedErrorCode(webView: android.webkit.WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (webView == null) return
        InnerWebLogger.info(TAG, "onReceivedError: errorcode:$errorCode,desc:$description,faillingurl:$failingUrl")
        // Error code, description and failing URL are forwarded as received, even when null.
        n.a().a(webView, errorCode, description, failingUrl)
    }

    fun reportHttpError(webView: android.webkit.WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
        if (webView == null) return
        InnerWebLogger.info(TAG, "onReceivedHttpError: request:${webResourceRequest?.url}")
        n.a().a(webView, webResourceRequest, webResourceResponse)
    }

    /**
     * Takes no action, even for a non-null WebView, so page-commit events are neither logged nor
     * forwarded.
     */
    fun reportPageCommit(webView: android.webkit.WebView?, url: String?) {
        // No-op.
    }

    /**
     * Logs only; nothing is forwarded for intercepted requests.
     */
    fun reportInterceptRequest(webView: android.webkit.WebView?, webResourceRequest: WebResourceRequest?) {
        if (webView == null) return
        // The whole request is serialised to JSON on each call, which runs once for every
        // intercepted request that is reported.
        InnerWebLogger.warn(TAG, "shouldInterceptRequest: webview:$webView ,request:${Gson().toJson(webResourceRequest)}")
    }

    fun reportOverrideUrlLoading(webView: android.webkit.WebView?, webResourceRequest: WebResourceRequest?) {
        if (webView == null) return
        InnerWebLogger.warn(TAG, "shouldOverrideUrlLoading: webview:$webView ,request:${Gson().toJson(webResourceRequest)}")
    }

    /**
     * The URL-string variant logs the raw url instead of serialising a request object.
     */
    fun reportOverrideUrlString(webView: android.webkit.WebView?, url: String?) {
        if (webView == null) return
        InnerWebLogger.warn(TAG, "shouldOverrideUrlLoading: webview:$webView ,request:$url")
    }

    fun reportProgressChanged(webView: android.webkit.WebView?, newProgress: Int) {
        if (webView == null) return
        InnerWebLogger.info(TAG, "onProgressChanged: newprogress:$newProgress")
        // The progress value is forwarded unchanged, with no range check.
        n.a().a(webView, newProgress)
    }

    /**
     * Logs at warn level only; nothing is forwarded.
     */
    fun reportResourceCache(webView: android.webkit.WebView?, url: String?) {
        if (webView == null) return
        InnerWebLogger.warn(TAG, "onResourceLoaderCacheResource: url:$url")
    }
}
