/*
 * Answers WebView resource requests from a locally stored offline package when the rest of the
 * interception chain returns nothing. The outer extension hands its inner ResourceClientExtension
 * to the config object, together with the extendable WebView client. That inner extension
 * registers requestListener under the shouldInterceptRequest name. Both request variants of the
 * listener call super first, and only on a null result go on to loadOfflineResponse, which calls
 * loadResponse. loadResponse asks GeckoResourceLoader for a response while offlineEnabled is true,
 * and reports each hit to WebViewMonitor.
 */
package com.evsaria.android.web.newwebview.extension

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.webx.a_2
import com.bytedance.webx.d.a.c_2
import com.ss.android.homed.gecko.GeckoResourceLoader
import com.evsaria.android.web.newwebview.WebViewMonitor

class GeckoOfflineExtension: a_2<c_2>() {
    /**
     * Read on each call to ResourceClientExtension.d(); setting it false makes that method return
     * false whatever the outer d() returns.
     */
    var interceptEnabled = true
    /**
     * Gate checked in loadResponse; while false, this extension returns null for every URL.
     */
    private var offlineEnabled = true
    private var clientExtension = ResourceClientExtension()

    override fun a(config: a_2.a?) {
        // Every method in this file starts this way: PatchProxy.proxy receives the arguments, the
        // receiver, changeQuickRedirect and a number. When the result reports isSupported, the
        // method returns at once; here that means nothing is registered.
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 82837).isSupported) {
            return
        }
        // The cast throws ClassCastException unless the client is a com.bytedance.webx.d.b; a null
        // config registers nothing.
        config?.a(b().extendableWebViewClient as com.bytedance.webx.d.b, clientExtension)
    }

    // Serves the URL from the offline package when a cached response exists.
    private fun loadResponse(url: String?) : WebResourceResponse? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 82836)
        if (result.isSupported) {
            return (result.result as WebResourceResponse?)
        }
        var response: WebResourceResponse? = null
        // Null and empty URLs skip the lookup, so for example url "" returns null without touching
        // GeckoResourceLoader.
        if (offlineEnabled && !url.isNullOrEmpty()) {
            response = GeckoResourceLoader.loadResponse(url)
            if (response != null) {
                // Reported only on a hit, so misses leave no cache record.
                WebViewMonitor.reportResourceCache(b(), url)
            }
        }
        return response
    }

    private inner class ResourceClientExtension: a_2<com.bytedance.webx.d.a.a.b>() {

        override fun a(config: a_2.a?) {
            if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 82834).isSupported) {
                return
            }
            // Only this one name is registered, and both request overrides of requestListener end
            // in loadOfflineResponse.
            a("shouldInterceptRequest", requestListener, 5000)
        }

        // Active only while interception is on and the owning extension is enabled.
        override fun d(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82835)
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return interceptEnabled && this@GeckoOfflineExtension.d()
        }

        private val requestListener = object : com.bytedance.webx.d.a.a.b.a() {
            override fun e(view: WebView?, url: String?): WebResourceResponse? {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, url), this, changeQuickRedirect, false, 82832)
                if (result.isSupported) {
                    return (result.result as WebResourceResponse?)
                }
                // Any response produced earlier in the chain wins over the offline package; only
                // null falls through.
                val it = super.e(view, url)
                if (it != null) {
                    return it
                }
                return loadOfflineResponse(this@GeckoOfflineExtension, url)
            }

            override fun b(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, request), this, changeQuickRedirect, false, 82833)
                if (result.isSupported) {
                    return (result.result as WebResourceResponse?)
                }
                val it = super.b(view, request)

                if (it != null) return it
                var url: String? = null
                // The Uri is turned into its string form; a null request or a null Uri leaves url
                // null, and loadResponse answers that with null.
                if (request?.getUrl() != null) {
                    url = request?.getUrl().toString()
                }

                return loadOfflineResponse(this@GeckoOfflineExtension, url)
            }

            // Links this listener to ResourceClientExtension rather than to the outer class.
            override fun w(): a_2<*> {
                return this@ResourceClientExtension
            }
        }

    }

    companion object{
        /**
         * JvmField exposes it as a plain static field; it starts null and nothing in this file
         * assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry used by requestListener. Its proxy call passes null as the receiver and
         * true as the flag, unlike the instance methods. It reaches the private loadResponse
         * through the given extension.
         */
        @JvmStatic
        fun loadOfflineResponse(extension: GeckoOfflineExtension, url: String?): WebResourceResponse? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(extension, url), null, changeQuickRedirect, true, 82838)
            if (result.isSupported) {
                return (result.result as WebResourceResponse?)
            }
            return extension.loadResponse(url)
        }
    }
}
