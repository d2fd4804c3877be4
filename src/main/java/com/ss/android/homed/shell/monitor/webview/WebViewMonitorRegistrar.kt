/*
 * Builds one WebView monitor registration from n.a().d() and submits it with n.a().a(builder). The
 * builder gets a fixed id string, a_2(), a(true), five WebView class names and a callback, plus an
 * optional key/value pair.
 */
package com.ss.android.homed.shell.monitor.webview

import com.bytedance.android.monitorV2.webview.a_2
import com.bytedance.android.monitorV2.webview.b.e
import com.bytedance.android.monitorV2.webview.n
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object WebViewMonitorRegistrar {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun registerWebView(
        contextKey: String = "",
        contextValue: String = "",
        blankCallback: e? = null
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(contextKey, contextValue, blankCallback),
            null,
            quickRedirect,
            true,
            69039
        )
        if (proxy.isSupported) {
            return
        }

        // A null blankCallback is replaced by a new DefaultWebBlankCallback, so a non-null
        // callback is always passed on.
        val builder = n.a().d()
            .a("APP_ID_webview")
            .a(a_2())
            .a(true)
            .a(
                "com.ss.android.homed.pm_webview.webview.JSBridgeWebView",
                "com.ss.android.homed.pm_webview.webview.NestedScrollWebView",
                "com.evsaria.android.web.webview.SSNestedScrollWebView",
                "com.evsaria.android.web.webview.SSWebView",
                "com.evsaria.android.web.newwebview.InnerWebView"
            )
            .a(blankCallback ?: DefaultWebBlankCallback())
        // The pair is added only when both parts are non-empty: ("page", "home") adds it, while
        // ("page", "") or the empty defaults do not.
        if (contextKey.isNotEmpty() && contextValue.isNotEmpty()) {
            builder.a(contextKey, contextValue)
        }

        n.a().a(builder)
    }
}
