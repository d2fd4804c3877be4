/*
 * WebView subclass that reports its own lifecycle to n.a(): each constructor registers the
 * instance, and the navigation, destroy and attach overrides call into n.a() before the WebView
 * behaviour runs. Every method first consults PatchProxy, and a supported redirect returns before
 * both the n.a() call and the super call, so loadUrl, for example, then loads nothing.
 */
package com.ss.android.homed.shell.monitor.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.bytedance.android.monitorV2.webview.n
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

open class MonitoredWebView : WebView {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * All five constructors end in installMonitor, so the view reaches n.a().j whichever
     * constructor inflation or code uses.
     */
    constructor(context: Context) : super(context) {
        installMonitor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        installMonitor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        installMonitor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        installMonitor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, privateBrowsing: Boolean) : super(context, attrs, defStyleAttr, privateBrowsing) {
        installMonitor()
    }

    /**
     * Runs inside the constructor after WebView's own initialisation, so any subclass of
     * MonitoredWebView has not yet initialised its own fields when this runs.
     */
    private fun installMonitor() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 69027)
        if (proxy.isSupported) {
            return
        }
        n.a().j(this)
    }

    override fun loadUrl(url: String) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(url), this, quickRedirect, false, 69026)
        if (proxy.isSupported) {
            return
        }
        // The URL reaches n.a().g before the load starts; the header-map overload below reports
        // the same way and leaves the headers out.
        n.a().g(this, url)
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(url, additionalHttpHeaders), this, quickRedirect, false, 69028)
        if (proxy.isSupported) {
            return
        }
        n.a().g(this, url)
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun goBack() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 69029)
        if (proxy.isSupported) {
            return
        }
        n.a().p(this)
        super.goBack()
    }

    override fun reload() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 69031)
        if (proxy.isSupported) {
            return
        }
        n.a().n(this)
        super.reload()
    }

    override fun destroy() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 69032)
        if (proxy.isSupported) {
            return
        }
        // n.a().l is called before super.destroy runs.
        n.a().l(this)
        super.destroy()
    }

    public override fun onAttachedToWindow() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 69024)
        if (proxy.isSupported) {
            return
        }
        n.a().t(this)
        super.onAttachedToWindow()
    }
}
