/*
 * Reports WebView lifecycle, page-loading and chrome events to WebViewMonitor, passing each call
 * on to super and returning super's result unchanged. The outer extension registers
 * webEventListener under eight WebView call names. It then hands pageExtension and chromeExtension
 * to the config object, along with the extendable WebView client and chrome client. Those inner
 * extensions register their own listeners for client and chrome callbacks. pageEnabled and
 * chromeEnabled switch the two inner extensions off separately, and both inner extensions also
 * depend on the outer extension's d().
 */
package com.evsaria.android.web.newwebview.extension

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.webx.a_2
import com.bytedance.webx.d.a.c_2
import com.evsaria.android.web.newwebview.WebViewMonitor

class WebViewMonitorExtension: a_2<c_2>() {

    /**
     * Read on each call to PageLifecycleExtension.d(); false makes it return false even when the
     * outer d() returns true.
     */
    var pageEnabled = true
    /**
     * Read on each call to ChromeEventExtension.d(), in the same way pageEnabled is read for the
     * page extension.
     */
    var chromeEnabled = true

    override fun a(config: a_2.a?) {
        // Every method in this file starts this way: when PatchProxy.proxy reports isSupported,
        // the method returns its proxied result, or simply returns, without running its body. Here
        // that skips all registrations, including the two config calls.
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 82863).isSupported) {
            return
        }
        // All these WebView calls share one listener at priority 6000. Each override reports the
        // event and then calls super, so the call still proceeds.
        a("loadUrl", webEventListener, 6000)
        a("loadData", webEventListener, 6000)
        a("postUrl", webEventListener, 6000)
        a("onWindowFocusChanged", webEventListener, 6000)
        a("onResume", webEventListener, 6000)
        a("onPause", webEventListener, 6000)
        a("onDetachedFromWindow", webEventListener, 6000)
        a("destroy", webEventListener, 6000)

        // These calls run after the eight registrations above. So with a null config,
        // webEventListener is still registered but neither inner extension is handed over. Each
        // cast throws ClassCastException if the client is not a com.bytedance.webx.d.b.
        config?.a(b().extendableWebViewClient as com.bytedance.webx.d.b, pageExtension)
        config?.a(b().extendableWebChromeClient as com.bytedance.webx.d.b, chromeExtension)
    }

    /**
     * Inner class, so its d() and listener read the outer pageEnabled and call the outer d(), and
     * each instance stays tied to one WebViewMonitorExtension.
     */
    private inner class PageLifecycleExtension: a_2<c_2>() {
        // Active only while page monitoring is on and the owning extension is enabled.
        override fun d(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82853)
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return pageEnabled && this@WebViewMonitorExtension.d()
        }

        override fun a(config: a_2.a?) {
            if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 82852).isSupported) {
                return
            }

            // Seven client callback names go to the single requestListener below; each override
            // there picks its event by parameter list.
            a("onPageStarted", requestListener, 6000)
            a("onPageFinished", requestListener, 6000)
            a("onReceivedError", requestListener, 6000)
            a("onReceivedHttpError", requestListener, 6000)
            a("onReceivedSslError", requestListener, 6000)
            a("shouldInterceptRequest", requestListener, 6000)
            a("shouldOverrideUrlLoading", requestListener, 6000)
        }

        private val requestListener = object : com.bytedance.webx.d.a.a.b.a() {
            override fun a(view: WebView?, url: String?, favicon: Bitmap?) {
                if (PatchProxy.proxy(arrayOf(view, url, favicon), this, changeQuickRedirect, false, 82845).isSupported) {
                    return
                }

                // Unlike the other overrides, super runs before the report, so the monitor is
                // called only after the rest of the chain has handled this event.
                super.a(view, url, favicon)
                WebViewMonitor.reportPageStarted(view, url, favicon)
            }

            override fun b(view: WebView?, url: String?) {
                if (PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 82846).isSupported) {
                    return
                }
                // Reported before super, so the monitor records the finish before the rest of the
                // chain runs.
                WebViewMonitor.reportPageFinished(view, url)
                super.b(view, url)
            }

            override fun a(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (PatchProxy.proxy(arrayOf(view, request, error), this, changeQuickRedirect, false, 82842).isSupported) {
                    return
                }
                WebViewMonitor.reportReceivedError(view, request, error)
                super.a(view, request, error)
            }

            override fun a(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (PatchProxy.proxy(arrayOf(view, errorCode, description, failingUrl), this, changeQuickRedirect, false, 82848).isSupported) {
                    return
                }
                // Error variant taking an integer code and URL strings, reported through its own
                // method, separate from the WebResourceError variant above.
                WebViewMonitor.reportReceivedErrorCode(view, errorCode, description, failingUrl)
                super.a(view, errorCode, description, failingUrl)
            }

            override fun a(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                if (PatchProxy.proxy(arrayOf(view, request, errorResponse), this, changeQuickRedirect, false, 82844).isSupported) {
                    return
                }
                // The error response is passed to the monitor as received, even when it is null.
                WebViewMonitor.reportHttpError(view, request, errorResponse)
                super.a(view, request, errorResponse)
            }

            override fun a(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                if (PatchProxy.proxy(arrayOf(view, handler, error), this, changeQuickRedirect, false, 82843).isSupported) {
                    return
                }
                super.a(view, handler, error)
            }

            override fun a(view: WebView?, request: WebResourceRequest?): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, request), this, changeQuickRedirect, false, 82847)
                if (result.isSupported) {
                    return (result.result as Boolean)
                }
                // Reports, then returns super's Boolean unchanged, so monitoring never alters
                // whether the load is overridden.
                WebViewMonitor.reportOverrideUrlLoading(view, request)
                return super.a(view, request)
            }

            override fun a(view: WebView?, url: String?): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 82851)
                if (result.isSupported) {
                    return (result.result as Boolean)
                }
                // String-URL overload with its own report method; like the request overload, it
                // leaves the decision to super.
                WebViewMonitor.reportOverrideUrlString(view, url)
                return super.a(view, url)
            }

            override fun e(view: WebView?, url: String?): WebResourceResponse? {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 82849)
                if (result.isSupported) {
                    return (result.result as WebResourceResponse?)
                }
                // The URL-string interception hook is reported as a page commit; super's response
                // passes through unchanged, null included.
                WebViewMonitor.reportPageCommit(view, url)
                return super.e(view, url)
            }

            override fun b(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, request), this, changeQuickRedirect, false, 82850)
                if (result.isSupported) {
                    return (result.result as WebResourceResponse?)
                }
                // Reported before super, and this listener adds no response of its own, so
                // interception is left to the rest of the chain.
                WebViewMonitor.reportInterceptRequest(view, request)
                return super.b(view, request)
            }

            // Links requestListener back to PageLifecycleExtension rather than to the outer class.
            override fun w(): a_2<*> {
                return this@PageLifecycleExtension
            }

        }
    }

    /**
     * Mirrors PageLifecycleExtension for the chrome client, with chromeEnabled as its switch and
     * the outer d() as its second condition.
     */
    private inner class ChromeEventExtension: a_2<com.bytedance.webx.d.a.a.a_2>() {
        // Active only while chrome monitoring is on and the owning extension is enabled.
        override fun d(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82841)
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return chromeEnabled && this@WebViewMonitorExtension.d()
        }

        override fun a(config: a_2.a?) {
            if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 82840).isSupported) {
                return
            }
            a("onReceivedTitle", requestListener, 6000)
            a("onProgressChanged", requestListener, 6000)
        }

        private val requestListener = object : com.bytedance.webx.d.a.a.a_2.a() {
            override fun a(view: WebView?, progress: Int) {
                if (PatchProxy.proxy(arrayOf(view, progress), this, changeQuickRedirect, false, 82839).isSupported) {
                    return
                }
                // Progress goes to the monitor exactly as received, with no range check, before
                // super runs.
                WebViewMonitor.reportProgressChanged(view, progress)
                super.a(view, progress)
            }

            override fun w(): a_2<*> {
                return this@ChromeEventExtension
            }
        }
    }

    /**
     * Each extension gets one instance of each inner class, created with the object and handed to
     * config in a; as inner classes, they hold a reference to this instance.
     */
    private val pageExtension = PageLifecycleExtension()
    private val chromeExtension = ChromeEventExtension()
    /**
     * Shared by all eight names registered in a. Here w returns the outer extension, while the
     * inner listeners return their own inner extension.
     */
    private val webEventListener = object : c_2.a() {
        override fun w(): a_2<*> {
            return this@WebViewMonitorExtension
        }

        override fun a(url: String?) {
            if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 82856).isSupported) {
                return
            }
            // Each report in this listener passes x() as its first argument, followed by the
            // call's own arguments.
            WebViewMonitor.reportLoadUrl(x(), url)
            super.a(url)
        }

        override fun a(url: String?, additionalHttpHeaders: Map<String, String>?) {
            if (PatchProxy.proxy(arrayOf(url, additionalHttpHeaders), this, changeQuickRedirect, false, 82857).isSupported) {
                return
            }
            // The headers overload has its own report method, so loads with and without extra
            // headers are recorded separately.
            WebViewMonitor.reportLoadUrlWithParams(x(), url, additionalHttpHeaders)
            super.a(url, additionalHttpHeaders)
        }

        override fun a(data: String?, mimeType: String?, encoding: String?, historyUrl: String?, optionalCallback: String?) {
            if (PatchProxy.proxy(arrayOf(data, mimeType, encoding, historyUrl, optionalCallback), this, changeQuickRedirect, false, 82854).isSupported) {
                return
            }
            super.a(data, mimeType, encoding, historyUrl, optionalCallback)
        }

        override fun b(url: String?, data: String?, mimeType: String?) {
            if (PatchProxy.proxy(arrayOf(url, data, mimeType), this, changeQuickRedirect, false, 82859).isSupported) {
                return
            }
            super.b(url, data, mimeType)
        }

        // d, f, s and b take no arguments; each sends only x() to its report method before super.
        override fun d() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82860).isSupported) {
                return
            }
            WebViewMonitor.reportWebViewReady(x())
            super.d()
        }

        override fun f() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82858).isSupported) {
                return
            }
            WebViewMonitor.reportWebViewPaused(x())
            super.f()
        }

        override fun a(url: String?, postData: ByteArray?) {
            if (PatchProxy.proxy(arrayOf(url, postData), this, changeQuickRedirect, false, 82862).isSupported) {
                return
            }
            super.a(url, postData)
        }

        override fun s() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82855).isSupported) {
                return
            }
            WebViewMonitor.reportWebViewDetached(x())
            super.s()
        }

        override fun b() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82861).isSupported) {
                return
            }
            // reportDestroy runs before super, so the monitor is called before the rest of the
            // chain handles this call.
            WebViewMonitor.reportDestroy(x())
            super.b()
        }
    }

    companion object Bridge {
        /**
         * JvmField exposes it as a plain static field; it starts null and nothing in this file
         * assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
