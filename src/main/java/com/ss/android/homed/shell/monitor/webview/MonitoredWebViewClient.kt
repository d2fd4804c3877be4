/*
 * Lets the platform WebViewClient handle each page and error event first, then passes the same
 * arguments to n.a(). Every override except onRenderProcessGone first checks PatchProxy and
 * returns early when it reports the call as supported, which skips both the super call and the
 * report.
 */
package com.ss.android.homed.shell.monitor.webview

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.android.monitorV2.webview.n
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class MonitoredWebViewClient : WebViewClient() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, url, favicon), this, quickRedirect, false, 69035)
        if (proxy.isSupported) {
            return
        }
        super.onPageStarted(view, url, favicon)
        n.a().a(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, url), this, quickRedirect, false, 69036)
        if (proxy.isSupported) {
            return
        }
        super.onPageFinished(view, url)
        n.a().e(view, url)
    }

    /**
     * Handles the request-based error callback, which carries a WebResourceError; the legacy
     * overload below receives a numeric code, description and failing URL and reports those
     * instead.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, request, error), this, quickRedirect, false, 69033)
        if (proxy.isSupported) {
            return
        }
        super.onReceivedError(view, request, error)
        n.a().a(view, request, error)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, errorCode, description, failingUrl), this, quickRedirect, false, 69037)
        if (proxy.isSupported) {
            return
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
        n.a().a(view, errorCode, description, failingUrl)
    }

    /**
     * HTTP error responses, such as status 404 or 500, arrive here rather than in onReceivedError,
     * so they are reported through their own call.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, request, errorResponse), this, quickRedirect, false, 69034)
        if (proxy.isSupported) {
            return
        }
        super.onReceivedHttpError(view, request, errorResponse)
        n.a().a(view, request, errorResponse)
    }

    /**
     * This override has no PatchProxy check and does not call super; the Boolean from com.d.b.c.a
     * goes straight back to WebView, where true means the app has handled the lost renderer.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return com.d.b.c.a(view, detail)
    }
}
