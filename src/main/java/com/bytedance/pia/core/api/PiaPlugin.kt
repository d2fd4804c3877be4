/*
 * Defines the contract each plugin implements: a name, an enabled check, start and stop, trace
 * events and release, plus WebView lifecycle and resource hooks. The lifecycle hooks have empty
 * default bodies and both intercept hooks return null by default, so a plugin overrides only the
 * events it handles. release overrides the one inherited from ViewHandler.
 */
package com.bytedance.pia.core.api

import android.view.View
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.core.api.view.ViewHandler
import com.bytedance.pia.tracing.TraceEvent

interface PiaPlugin : ViewHandler {
    /**
     * Identifies the plugin; isEnabled reports whether it should run.
     */
    fun getName(): String

    fun isEnabled(): Boolean

    fun start()

    fun stop()

    fun onTraceEvent(traceEvent: TraceEvent)

    override fun release()

    fun onWebViewCreated(webView: View) {}

    fun onUrlChanged(url: String) {}

    fun onPageStarted(webView: View?, url: String) {}

    fun onPageFinished(webView: View?, url: String) {}

    fun onPageCommitVisible(webView: View?, url: String) {}

    fun onReceivedError(webView: View?, errorCode: Int, description: String?, failingUrl: String?) {}

    fun interceptRequest(webView: View?, request: ResourceRequest?): LoadedResource? = null

    fun interceptResponse(webView: View?, request: ResourceRequest?, response: LoadedResource?): LoadedResource? = null

    fun onManifestReady() {}

    fun onDestroy() {}
}
