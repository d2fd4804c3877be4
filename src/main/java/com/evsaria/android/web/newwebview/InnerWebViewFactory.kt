/*
 * Creates the WebView instances the base factory asks for, whether the request is a preload or a
 * normal one. Each call goes through InnerWebView2.create, so it counts towards that class's
 * instance counter, and the new view gets layout params that fill its parent before it is
 * returned.
 */
package com.evsaria.android.web.newwebview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class InnerWebViewFactory : com.bytedance.webx.h.a.c {
    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    private val TAG = "InnerWebViewFactory"
    /**
     * Handles preload and normal requests the same way; the flag is only logged and passed to the
     * proxy as a byte.
     */
    override fun a(context: Context, isPreloadWebView: Boolean): WebView {
        val result =
            PatchProxy.proxy(
                arrayOf<Any?>(
                    context, if (isPreloadWebView) 1.toByte() else 0.toByte()
                ), this, redirector, false, 82591
            )
        if (result.isSupported) {
            return result.result as WebView
        }

        InnerWebLogger.info(TAG, "工厂创建webview , 是否预创建：$isPreloadWebView")
        val webView = InnerWebView2.create(context)

        // Every view fills its parent in both directions, whatever container it is later added to.
        webView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        return webView
    }
}
