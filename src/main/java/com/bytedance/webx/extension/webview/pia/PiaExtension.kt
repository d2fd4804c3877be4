/*
 * Hooks PIA into a WebView container through one shared view handler, piaListener, and one bridge
 * handler, piaHandler. A container listener sends each non-null loadUrl URL to preload, and on
 * destroy it releases the handler and detaches piaHandler from WorkerService. An inner client
 * extension forwards navigation tags, page start and finish, errors and request interception to
 * the same handler. onCreateExtendable binds that extension, registers the listeners and wires in
 * the resource loader, while configure sets the host and attaches piaHandler to WorkerService.
 */
package com.bytedance.webx.extension.webview.pia

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.pia.core.api.resource.ResourceLoader
import com.bytedance.pia.core.api.services.ViewService
import com.bytedance.pia.core.api.services.WorkerService
import com.bytedance.pia.core.api.view.ViewHandler
import com.bytedance.pia.core.PluginRegistry2
import com.bytedance.pia.utils.ResourceConverter
import com.bytedance.webx.a_2 as AbsExtension
import com.bytedance.webx.d.a.c_2 as WebViewContainer
import com.bytedance.webx.d.a.a.b as ExtendableWebViewClient

class PiaExtension : AbsExtension<WebViewContainer>() {

    /**
     * Filled only while null, by whichever of onCreateExtendable or configure runs first; every
     * callback reads it at call time, so each one does nothing for PIA while it is null.
     */
    var piaListener: ViewHandler? = null
        private set
    /**
     * lateinit, so nothing may read it before onCreateExtendable assigns it.
     */
    private lateinit var resourceLoader: ResourceLoader

    /**
     * Shared with WorkerService: configure sets its host and attaches it, and destroy detaches and
     * resets it.
     */
    val piaHandler = PiaBridgeExtension()

    /**
     * Each override calls super before PIA reacts, so the container's own loadUrl or destroy work
     * always happens first.
     */
    private val lifecycleListener = object : WebViewContainer.ListenerStub() {
        override fun getExtension() = this@PiaExtension

        override fun loadUrl(s: String?) {
            super.loadUrl(s)
            // A null URL still reaches super but is not preloaded.
            s?.let {
                piaListener?.preload(it)
            }
        }

        override fun loadUrl(s: String?, map: MutableMap<String, String>?) {
            super.loadUrl(s, map)
            s?.let {
                piaListener?.preload(it)
            }
        }

        override fun destroy() {
            super.destroy()
            // Undoes setup in turn: the view handler is released, then piaHandler leaves
            // WorkerService and only then has its state reset.
            piaListener?.release()
            WorkerService.getInstance().detach(piaHandler)
            piaHandler.reset()
        }
    }

    /**
     * If the helper is null, the client extension is never bound, so no page or request callbacks
     * reach PIA; the rest of the setup still runs.
     */
    override fun onCreateExtendable(piaExtension: AbsExtension.CreateHelper?) {
        piaExtension?.bindExtension(extendable.extendableWebViewClient, PiaWebViewClientExtension())

        register("loadUrl", lifecycleListener, 8000)
        register("destroy", lifecycleListener, 2000)

        // Because this fills piaListener with the "legacy" handler, a later configure keeps it and
        // never looks one up by configId.
        if (piaListener == null) {
            piaListener = ViewService.getInstance().getViewHandler("legacy")
        }
        piaListener?.detachView(extendable)

        // piaHandler receives a loader built from this container and its client.
        resourceLoader = WebViewResourceLoader(extendable, extendable.extendableWebViewClient)
        piaHandler.resource = resourceLoader
    }

    /**
     * The only place piaHandler is attached to WorkerService, so destroy's detach assumes this
     * ran. Its configId lookup happens only if no handler is set yet.
     */
    fun configure(piaConfig: PiaConfig) {
        if (piaListener == null) {
            piaListener = ViewService.getInstance().getViewHandler(piaConfig.configId)
        }
        PluginRegistry2.registerDefaultPlugins()
        piaHandler.host = piaConfig
        WorkerService.getInstance().attach(piaHandler)
    }

    /**
     * Inner, so its callbacks read the outer piaListener when they fire and pick up a handler that
     * configure sets later.
     */
    inner class PiaWebViewClientExtension : AbsExtension<ExtendableWebViewClient>() {
        private val clientListener = object : ExtendableWebViewClient.ListenerStub() {
            override fun getExtension() = this@PiaWebViewClientExtension

            // Before Lollipop only the URL-based callbacks are delivered.
            override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
                // Gated on the SDK so that each level tags a navigation in just one overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && url != null) {
                    piaListener?.setTag(webview, url)
                }
                return super.shouldOverrideUrlLoading(webview, url)
            }

            override fun shouldOverrideUrlLoading(webview: WebView?, request: WebResourceRequest?): Boolean {
                // Only main-frame navigations are tagged; subframe loads go straight to super.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && request.isForMainFrame) {
                    piaListener?.setTag(webview, request.url.toString())
                }
                return super.shouldOverrideUrlLoading(webview, request)
            }

            override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webview, url, favicon)
                // setUrl and setName run after super and are skipped for a null URL.
                if (url != null) {
                    piaListener?.setUrl(webview, url)
                }
            }

            override fun onPageFinished(webview: WebView?, url: String?) {
                super.onPageFinished(webview, url)
                if (url != null) {
                    piaListener?.setName(webview, url)
                }
            }

            override fun shouldInterceptRequest(webview: WebView?, url: String?): WebResourceResponse? {
                // Super runs on every SDK level, but from Lollipop on its response is returned
                // unchanged because the request overload does PIA's work there.
                val response = super.shouldInterceptRequest(webview, url)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // A null URL gives a null request, which is still passed to createView and
                    // updateView.
                    val request = url?.let { ResourceConverter.toResourceRequest(it) }
                    val result = piaListener?.createView(webview, request)

                    // A resource from createView wins and super's response is dropped. Otherwise
                    // updateView sees super's response, and a non-null result replaces it. When
                    // both return null, super's response is returned as is.
                    if (result != null) {
                        return ResourceConverter.convert(result)
                    }

                    // Let PIA replace the response the WebView would load otherwise.
                    val responseResource =
                        piaListener?.updateView(webview, request, response?.let { ResourceConverter.convert(it) })
                    val newResponse = responseResource?.let { ResourceConverter.convert(it) }
                    if (newResponse != null) {
                        return newResponse
                    }
                }
                return response
            }

            override fun shouldInterceptRequest(webview: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // Below Lollipop this returns null without calling super and leaves interception
                // to the URL overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return null
                }

                val resourceRequest = request?.let { ResourceConverter.toResourceRequest(it) }
                // Unlike the URL overload, createView runs before super, so super is only called
                // when PIA does not build the response itself.
                val result = piaListener?.createView(webview, resourceRequest)

                if (result != null) {
                    return ResourceConverter.convert(result)
                }

                // Same order of precedence as the URL overload: the updateView result first, then
                // super's response.
                val response = super.shouldInterceptRequest(webview, request)
                val responseResource =
                    piaListener?.updateView(webview, resourceRequest, response?.let { ResourceConverter.convert(it) })
                val newResponse = responseResource?.let { ResourceConverter.convert(it) }
                if (newResponse != null) {
                    return newResponse
                }

                return response
            }

            override fun onReceivedError(webview: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(webview, errorCode, description, failingUrl)
                // The error reaches the view handler after super has handled it.
                piaListener?.reportError(webview, errorCode, description, failingUrl)
            }
        }

        override fun onCreateExtendable(piaExtension: AbsExtension.CreateHelper?) {
            // onPageStarted and shouldOverrideUrlLoading are passed 7000, while the other two use
            // the overload without that argument.
            register("onPageStarted", clientListener, 7000)
            register("shouldOverrideUrlLoading", clientListener, 7000)
            register("onPageFinished", clientListener)
            register("shouldInterceptRequest", clientListener)
        }
    }
}
