/*
 * Gives every plugin a do-nothing default for each PiaPlugin hook, so a subclass overrides only
 * the lifecycle, page, request or view callbacks it needs and keeps the shared PiaInstance as
 * context. Subclasses call super first in their overrides. Here the page and trace hooks only
 * consult PatchProxy and return, while the request, response and view hooks return null. The
 * companion changeQuickRedirect field is passed to every PatchProxy.proxy call in the class, and
 * each subclass declares its own.
 */
package com.bytedance.pia.core.plugins

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.PiaPlugin
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.tracing.TraceEvent

internal abstract class BasePlugin(val context: PiaInstance): PiaPlugin {
    override fun start() {
    }

    override fun onWebViewCreated(webView: View) {
        // When PatchProxy reports the call as supported the method returns at once; with nothing
        // after the check, both paths end the same way.
        if (PatchProxy.proxy(arrayOf(webView), this, changeQuickRedirect, false, 22244).isSupported) {
            return
        }
    }

    override fun onUrlChanged(url: String) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 22240).isSupported) {
            return
        }
    }

    override fun onPageStarted(webView: View?, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22241).isSupported) {
            return
        }
    }

    override fun onPageFinished(webView: View?, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22242).isSupported) {
            return
        }
    }

    override fun onPageCommitVisible(webView: View?, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22245).isSupported) {
            return
        }
    }

    override fun onReceivedError(webView: View?, errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun interceptRequest(webView: View?, request: ResourceRequest?): LoadedResource? {
        // Null means this plugin supplies no replacement resource, and subclasses fall back to it
        // after their own interception misses.
        return null
    }

    override fun interceptResponse(webView: View?, request: ResourceRequest?, response: LoadedResource?): LoadedResource? {
        return null
    }

    override fun onManifestReady() {
    }

    override fun onTraceEvent(traceEvent: TraceEvent) {
        if (PatchProxy.proxy(arrayOf(traceEvent), this, changeQuickRedirect, false, 22243).isSupported) {
            return
        }
    }

    override fun stop() {
    }

    override fun createView(parentView: View?, request: ResourceRequest?): LoadedResource? = null

    override fun updateView(parentView: View?, request: ResourceRequest?, loadedResource: LoadedResource?): LoadedResource? = null

    override fun detachView(parentView: View?) {}

    override fun reportError(parentView: View?, errorCode: Int, failingUrl: String?, description: String?) {}

    override fun setUrl(parentView: View?, newUrl: String?) {}

    override fun preload(url: String?) {}

    override fun setTag(parentView: View?, tag: String?) {}

    override fun setName(parentView: View?, name: String?) {}

    override fun release() {}

    override fun onDestroy() {
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field, and it is the object handed to
         * PatchProxy.proxy in the hooks above.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
