/*
 * Supplies its own WebViewClient on top of ADWebPageJsbFragment. Each finished page passes the
 * WebView's title to onPageFinishedCallback, and a lost render process goes to
 * RenderProcessGoneHandler. configureRequest only stores the callback, so pages that finish before
 * it is set report nothing.
 */
package com.ss.android.homed.pm_ad.webpage

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import com.webview.crash.RenderProcessGoneHandler

class ADWebPageFragment : ADWebPageJsbFragment() {
    var onPageFinishedCallback: ((title: String) -> Unit)? = null

    override fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                // A page with no title gives an empty string here.
                onPageFinishedCallback?.invoke(webView?.title.orEmpty())
            }

            /**
             * The handler's Boolean is returned unchanged. By the WebViewClient contract, false
             * lets the system kill the app.
             */
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                return RenderProcessGoneHandler.onRenderProcessGone(view, detail)
            }
        }
    }

    fun configureRequest(
        onPageFinished: (title: String) -> Unit
    ) {
        onPageFinishedCallback = onPageFinished
    }
}
