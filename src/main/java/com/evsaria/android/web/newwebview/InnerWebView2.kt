/*
 * Builds a WebView subclass that installs a JavaScript bridge and a fixed set of extensions while
 * it initialises, and keeps most WebView calls from throwing. The companion's create builds an
 * instance, logs how long construction took and counts instances. The overridden a(builder)
 * creates the bridge first, registers its handler, then adds the extensions and a listener that
 * gives the bridge and a host-based authorizer to the PIA extension. The trusted-domain list feeds
 * both the bridge's safe hosts and that authorizer. Most methods first ask PatchProxy, and when
 * its result reports isSupported they return that result and skip their own body; otherwise they
 * call super inside try/catch and fall back to a fixed value.
 */
package com.evsaria.android.web.newwebview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.ViewCompat

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.hybrid.pia.bridge.binding.IAuthorizer
import com.bytedance.ies.web.jsbridge2.Environment
import com.bytedance.ies.web.jsbridge2.l
import com.bytedance.ies.web.jsbridge2.s
import com.bytedance.ies.web.jsbridge2.v
import com.bytedance.ies.web.jsbridge2.y
import com.bytedance.pia.core.api.bridge.IAuthorizer.Privilege
import com.bytedance.webx.a_2
import com.bytedance.webx.b_2
import com.bytedance.webx.f_2
import com.google.gson.Gson
import com.evsaria.android.web.newwebview.extension.CommonWebExtension
import com.evsaria.android.web.newwebview.extension.GeckoOfflineExtension
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.constants.ConstantsHM
import com.ss.android.homed.pm_webview.TrustedDomains
import com.ss.android.homed.pm_webview.jsbrifge.JsBridgeRegistry

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicInteger

class InnerWebView2(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : com.bytedance.webx.d.a.e(context, attributeSet, defStyle), s {

    /**
     * Assigned only in a(builder); reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBridge: y
    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
        @JvmField
        var companionRedirector: ChangeQuickRedirect? = null
        /**
         * Counts instances made through create in this process; constructing the class directly
         * does not change it.
         */
        @JvmField
        val instanceCount = AtomicInteger(0)
        /**
         * Creates a view and logs its construction time in milliseconds and whether it was the
         * first one made through this method.
         */
        @JvmStatic
        fun create(context: Context): InnerWebView2 {
            val result = PatchProxy.proxy(arrayOf<Any?>(context), this, companionRedirector, false, 82549)
            if (result.isSupported) {
                return result.result as InnerWebView2
            }
            val start = SystemClock.uptimeMillis()
            val webView = InnerWebView2(context)
            // The count is read before it is incremented, so the first view created through create
            // logs true and later ones log false.
            val isFirst = instanceCount.get() == 0
            InnerWebLogger.info("InnerWebView", "创建时间：${SystemClock.uptimeMillis() - start} , 是否首个:${isFirst}")
            instanceCount.getAndIncrement()
            return webView
        }
    }
    /**
     * Runs the bridge and extension setup for the builder handed in by the base class.
     */
    override fun a(builder: b_2.a?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(builder), this, redirector, false, 82562)
        if (result.isSupported) {
            return
        }
        //初始化JsBridge
        mBridge = this.createBridge(this)
        // The handler is built from the bridge created above, so this line must stay after
        // createBridge.
        val bridgeHandler = v.b_3.a(mBridge)
        JsBridgeRegistry.getInstance().register(bridgeHandler.a())

        // Extensions are added in the order written, and the listener goes last with the same
        // handler that was registered just above. If builder is null the whole chain is skipped,
        // but super.a still runs.
        builder?.a(CommonWebExtension::class.java)?.a(com.bytedance.webx.extension.webview.pia.PiaExtension::class.java)?.a(GeckoOfflineExtension::class.java)?.a(BridgeAttachListener(bridgeHandler))
        // The base class call comes after the extensions are added, so it receives the fully
        // populated builder.
        super.a(builder)
    }

    /**
     * Listener that gets extensions one at a time and only acts on PiaExtension; it keeps the
     * bridge handler passed in by a(builder).
     */
    class BridgeAttachListener(private val bridge: v) : f_2.d {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        override fun a(extension: a_2<Any>?) {
            val result = PatchProxy.proxy(arrayOf<Any?>(extension), this, redirector, false, 82553)
            if (result.isSupported) {
                return
            }
            // Any other extension type falls through and is left untouched.
            val target = extension as Any?
            if (target is com.bytedance.webx.extension.webview.pia.PiaExtension) {
                // Gives the PIA extension a new PrivateAuthorizer and the bridge handler cast to
                // PiaWebBridge; the cast throws ClassCastException if the handler is not that
                // type.
                target.configure(com.bytedance.webx.extension.webview.pia.PiaConfig(PrivateAuthorizer(), bridge as com.bytedance.webx.bridge.PiaWebBridge))
            }
        }

        /**
         * Grants the Private privilege to pages whose host matches the trusted-domain list and the
         * Public privilege to every other page.
         */
        class PrivateAuthorizer : IAuthorizer {
            companion object {
                @JvmField
                var redirector: ChangeQuickRedirect? = null
            }

            override fun resolvePrivilege(url: Uri): Privilege {
                val result = PatchProxy.proxy(arrayOf<Any?>(url), this, redirector, false, 82552)
                if (result.isSupported) {
                    return result.result as Privilege
                }
                // A Uri without a host, such as a data: URI, gets a null host and so falls to
                // Public.
                return if (isTrustedHost(url.host)) Privilege.Private else Privilege.Public
            }

            /**
             * Matches a host against each trusted entry, ignoring case, either exactly or as a
             * subdomain.
             */
            private fun isTrustedHost(host: String?): Boolean {
                // A null or empty host can never be trusted.
                if (host.isNullOrEmpty()) {
                    return false
                }
                val normalizedHost = host.lowercase()
                val domains: Any? = TrustedDomains.getTrustedDomains()
                // Whatever shape the domain list comes back in, it is turned into something
                // iterable: null becomes empty, arrays become lists, and any single other value
                // becomes a one-item list.
                val entries: Iterable<*> = when (domains) {
                    null -> emptyList<Any>()
                    is Iterable<*> -> domains
                    is Array<*> -> domains.asList()
                    else -> listOf(domains)
                }
                // Each entry is trimmed, stripped of leading dots and lower-cased. For example,
                // entry ".Example.com" becomes "example.com": host "m.example.com" matches because
                // it ends with ".example.com", "example.com" matches exactly, and "badexample.com"
                // does not match. Null or blank entries never match.
                return entries.any { entry ->
                    val domain = entry?.toString()?.trim()?.trimStart('.')?.lowercase()
                    !domain.isNullOrEmpty() && (normalizedHost == domain || normalizedHost.endsWith(".$domain"))
                }
            }
        }
    }

    /**
     * Converts bridge data to and from JSON with Gson, building a new Gson instance on every call.
     */
    class JsonDataConverter : l {
        companion object {
            @JvmField
            var redirector: ChangeQuickRedirect? = null
        }

        /**
         * Parses the JSON text into the requested reflective type; malformed input raises Gson's
         * parse exception to the caller.
         */
        override fun <T> a(data: String, type: Type): T {
            val result = PatchProxy.proxy(arrayOf<Any?>(data, type), this, redirector, false, 82551)
            if (result.isSupported) {
                return result.result as T
            }
            return Gson().fromJson(data, type)
        }

        /**
         * Serialises any value to its JSON text.
         */
        override fun <T> a(value: T): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(value), this, redirector, false, 82550)
            if (result.isSupported) {
                return result.result as String
            }
            return Gson().toJson(value)
        }
    }

    /**
     * Configures the bridge on this view under the JavaScript object name ToutiaoJSBridge, using
     * JsonDataConverter, the trusted-domain list as safe hosts, the debug flag and flattened data,
     * and then builds it.
     */
    private fun createBridge(webView: WebView): y {
        val result = PatchProxy.proxy(arrayOf<Any?>(webView), this, redirector, false, 82563)
        if (result.isSupported) {
            return result.result as y
        }
        val environment = com.bytedance.ies.web.jsbridge2.y.a(webView)
                .setContext(context)
                .setJsObjectName("ToutiaoJSBridge")
                .setDataConverter(JsonDataConverter())
                .addSafeHost(TrustedDomains.getTrustedDomains())
                .setDebug(ConstantsHM.DEBUG)
                .setShouldFlattenData(true)
        // Sets the private field named dummy on the builder to true through reflection before
        // building; if the field is missing or cannot be set, the error is swallowed and the build
        // still goes ahead.
        try {
            val dummyField = Environment::class.java.getDeclaredField("dummy")
            dummyField.isAccessible = true
            dummyField.set(environment, true)
        } catch (ignore: Throwable) {

        }
        return environment.build()
    }

    /**
     * The URL seen most recently by onPageStarted through the client wrapper, or by setSafeUrl; it
     * stays null until one of them runs.
     */
    private var safeUrl: String? = null

    /**
     * Never returns null: a missing or empty stored URL becomes an empty string.
     */
    override fun getSafeUrl(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82588)
        if (result.isSupported) {
            return result.result as String
        }
        val url = safeUrl
        return if (url != null && UIUtils.isNotEmpty(url)) {
            url
        } else ""
    }


    /**
     * Wraps the given client so that page starts are recorded before the client sees them; an
     * exception thrown while installing the wrapper is swallowed and leaves the previous client in
     * place.
     */
    override fun setWebViewClient(client: WebViewClient) {
        val result = PatchProxy.proxy(arrayOf<Any?>(client), this, redirector, false, 82557)
        if (result.isSupported) {
            return
        }
        try {
            super.setWebViewClient(object : DelegatingWebViewClient(client) {
                var redirector: ChangeQuickRedirect? = null

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    val result = PatchProxy.proxy(arrayOf<Any?>(view, url, favicon), this, redirector, false, 82555)
                    if (result.isSupported) {
                        return
                    }
                    // The URL is stored before the wrapped client's callback runs, so getSafeUrl
                    // already returns the new page while that client handles the event.
                    setSafeUrl(url)
                    super.onPageStarted(view, url, favicon)
                }
            })
        } catch (ignore: Exception) {

        }
    }

    fun setSafeUrl(safeUrl: String?) {
        this.safeUrl = safeUrl
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        // The Boolean is passed to the proxy as a byte, 1 or 0.
        val result = PatchProxy.proxy(arrayOf<Any?>(if (networkUp) 1.toByte() else 0.toByte()), this, redirector, false, 82583)
        if (result.isSupported) {
            return
        }
        try {
            super.setNetworkAvailable(networkUp)
        } catch (ignore: Exception) {

        }
    }

    /**
     * The load wrappers below simply swallow any exception from super, so a failed load gives no
     * signal to the caller.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        val result = PatchProxy.proxy(arrayOf<Any?>(url, additionalHttpHeaders), this, redirector, false, 82566)
        if (result.isSupported) {
            return
        }
        try {
            super.loadUrl(url, additionalHttpHeaders)
        } catch (ignore: Exception) {

        }
    }

    override fun loadUrl(url: String) {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, redirector, false, 82565)
        if (result.isSupported) {
            return
        }
        try {
            super.loadUrl(url)
        } catch (ignore: Exception) {

        }
    }


    override fun postUrl(url: String, postData: ByteArray) {
        val result = PatchProxy.proxy(arrayOf<Any?>(url, postData), this, redirector, false, 82571)
        if (result.isSupported) {
            return
        }
        try {
            super.postUrl(url, postData)
        } catch (ignore: Exception) {

        }
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(data, mimeType, encoding), this, redirector, false, 82589)
        if (result.isSupported) {
            return
        }
        try {
            super.loadData(data, mimeType, encoding)
        } catch (ignore: Exception) {

        }
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(baseUrl, data, mimeType, encoding, historyUrl), this, redirector, false, 82561)
        if (result.isSupported) {
            return
        }
        try {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        } catch (ignore: Exception) {

        }
    }

    override fun stopLoading() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82573)
        if (result.isSupported) {
            return
        }
        try {
            super.stopLoading()
        } catch (ignore: Exception) {

        }
    }

    override fun reload() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82569)
        if (result.isSupported) {
            return
        }
        try {
            super.reload()
        } catch (ignore: Exception) {

        }
    }

    /**
     * If the base class throws, navigation checks report false, so callers act as if there is no
     * history.
     */
    override fun canGoBack(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82585)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            super.canGoBack()
        } catch (ignore: Exception) {

            false
        }
    }

    override fun goBack() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82567)
        if (result.isSupported) {
            return
        }
        try {
            super.goBack()
        } catch (ignore: Exception) {

        }
    }

    override fun canGoForward(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82579)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            super.canGoForward()
        } catch (ignore: Exception) {

            false
        }
    }


    override fun goForward() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82582)
        if (result.isSupported) {
            return
        }
        try {
            super.goForward()
        } catch (ignore: Exception) {

        }
    }

    override fun canGoBackOrForward(steps: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(steps), this, redirector, false, 82584)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            super.canGoBackOrForward(steps)
        } catch (ignore: Exception) {

            false
        }
    }


    override fun goBackOrForward(steps: Int) {
        val result = PatchProxy.proxy(arrayOf<Any?>(steps), this, redirector, false, 82587)
        if (result.isSupported) {
            return
        }
        try {
            super.goBackOrForward(steps)
        } catch (ignore: Exception) {

        }
    }

    /**
     * If the base class throws, URL getters return null, the same as when no page is loaded.
     */
    override fun getUrl(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82558)
        if (result.isSupported) {
            return result.result as String?
        }
        return try {
            super.getUrl()
        } catch (ignore: Exception) {
            null
        }
    }

    override fun getOriginalUrl(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82590)
        if (result.isSupported) {
            return result.result as String?
        }
        return try {
            super.getOriginalUrl()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * If the base class throws, progress reports 100 so callers treat the page as finished
     * loading.
     */
    override fun getProgress(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82575)
        if (result.isSupported) {
            return result.result as Int
        }
        return try {
            super.getProgress()
        } catch (ignore: Exception) {

            100
        }
    }


    /**
     * If the base class throws, content height falls back to 1 rather than 0.
     */
    override fun getContentHeight(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82586)
        if (result.isSupported) {
            return result.result as Int
        }
        return try {
            super.getContentHeight()
        } catch (ignore: Exception) {
            1
        }
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        // The flag is passed to the proxy as a byte, 1 or 0; an exception while clearing is
        // ignored.
        val result = PatchProxy.proxy(arrayOf<Any?>(if (includeDiskFiles) 1.toByte() else 0.toByte()), this, redirector, false, 82577)
        if (result.isSupported) {
            return
        }
        try {
            super.clearCache(includeDiskFiles)
        } catch (e: Exception) {

        }
    }

    override fun clearFormData() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82578)
        if (result.isSupported) {
            return
        }
        try {
            super.clearFormData()
        } catch (e: Exception) {

        }

    }

    override fun clearHistory() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82564)
        if (result.isSupported) {
            return
        }
        try {
            super.clearHistory()
        } catch (e: Exception) {

        }
    }

    override fun setDownloadListener(listener: DownloadListener?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(listener), this, redirector, false, 82576)
        if (result.isSupported) {
            return
        }
        try {
            super.setDownloadListener(listener)
        } catch (e: Exception) {

        }
    }


    override fun setWebChromeClient(client: WebChromeClient?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(client), this, redirector, false, 82580)
        if (result.isSupported) {
            return
        }
        try {
            super.setWebChromeClient(client)
        } catch (e: Exception) {

        }
    }

    override fun setBackgroundColor(color: Int) {
        val result = PatchProxy.proxy(arrayOf<Any?>(color), this, redirector, false, 82560)
        if (result.isSupported) {
            return
        }
        try {
            super.setBackgroundColor(color)
        } catch (e: Exception) {

        }
    }

    override fun computeScroll() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, 82572)
        if (result.isSupported) {
            return
        }
        try {
            super.computeScroll()
        } catch (ignore: Exception) {

        }

    }

    /**
     * Catches Throwable, not just Exception, so errors raised while handling touches are absorbed
     * as well; the event is then reported as not consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(event), this, redirector, false, 82556)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return try {
            super.onTouchEvent(event)
        } catch (ignore: Throwable) {

            false
        }

    }

    var mEnableIntercept: Boolean = false

    fun setEnableIntercept(enableIntercept: Boolean) {
        mEnableIntercept = enableIntercept
    }

    //硬件加速
    fun setHardwareAccelerated(enableHardwareAcceleration: Boolean) {
        // The flag is passed to the proxy as a byte, 1 or 0.
        val result = PatchProxy.proxy(arrayOf<Any?>(if (enableHardwareAcceleration) 1.toByte() else 0.toByte()), this, redirector, false, 82570)
        if (result.isSupported) {
            return
        }
        // Only switching to software rendering is handled; passing true leaves the current layer
        // type as it is.
        if (!enableHardwareAcceleration) {
            try {
                ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, null)
            } catch (ignore: Throwable) {

            }
        }
    }

}
