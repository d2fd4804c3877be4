/*
 * Runs the platform WebChromeClient handling for progress updates and then forwards the same
 * nullable view and progress value to n.a(); a supported PatchProxy redirect skips both steps.
 */
package com.ss.android.homed.shell.monitor.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.bytedance.android.monitorV2.webview.n
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class MonitoredChromeClient : WebChromeClient() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, newProgress), this, quickRedirect, false, 69023)
        if (proxy.isSupported) {
            return
        }
        super.onProgressChanged(view, newProgress)
        n.a().a(view, newProgress)
    }
}
