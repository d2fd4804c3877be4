/*
 * Wraps a replaceable BaseRuntime for one namespace: preload, setTag and setUrl try to load a
 * manifest for the given string. Whenever one is found, the old runtime is released and a new one
 * is built, reattached to the remembered view and readied. All other calls go to the current
 * runtime and do nothing while none exists.
 */
package com.bytedance.pia.core.runtime

import android.view.View
import android.webkit.WebView
import com.bytedance.pia.AssetContext
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.core.api.view.ViewHandler
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch

/**
 * 基于[BaseRuntime]的上层抽象，根据 URL 加载 manifest 并创建对应的[BaseRuntime]。
 */
internal class NamespaceRuntime(
    private val namespace: String
) : ViewHandler {

    private var delegate: BaseRuntime? = null
    /**
     * Set when preload or setTag built a runtime, so the next setUrl skips one manifest lookup;
     * e.g. preload(u) builds a runtime, then setUrl(u) just clears the flag and forwards.
     */
    private var redirecting = false
    /**
     * Remembered so a runtime created later still receives detachView; cleared on release.
     */
    private var view: View? = null

    override fun preload(url: String) {
        if (loadManifest(url)) {
            redirecting = true
        }
        delegate?.preload(url)
    }

    override fun detachView(view: View) {
        this.view = view

        val webView = view as? WebView

        webView?.settings?.apply {
            if (!userAgentString.contains("")) {
                webView.settings.userAgentString = userAgentString + ""
            }
        }

        delegate?.detachView(view)
    }

    override fun createView(view: View?, request: ResourceRequest?): LoadedResource? {
        return delegate?.createView(view, request)
    }

    override fun updateView(
        view: View?,
        request: ResourceRequest?,
        response: LoadedResource?
    ): LoadedResource? {
        return delegate?.updateView(view, request, response)
    }

    override fun setUrl(view: View?, url: String) {
        if (redirecting) {
            redirecting = false
        } else {
            loadManifest(url)
        }
        delegate?.setUrl(view, url)
    }

    override fun setTag(view: View?, key: String) {
        if (loadManifest(key)) {
            redirecting = true
        }
        delegate?.setTag(view, key)
    }

    override fun setName(view: View?, url: String) {
        delegate?.setName(view, url)
    }

    override fun reportError(view: View?, code: Int, message: String?, url: String?) {
        delegate?.reportError(view, code, message, url)
    }

    override fun release() {
        this.view = null
        delegate?.release()
    }

    private fun loadManifest(url: String): Boolean {
        val manifest = AssetContext.load(url)
        // With no manifest for the URL, the current runtime is kept unchanged and false is
        // returned.
        if (manifest != null) {
            delegate?.release()
            delegate = BaseRuntime(namespace, manifest)
            view?.let {
                delegate?.detachView(it)
            }
            delegate?.onReady()
            return true
        }

        return false
    }

    companion object {
        fun create(namespace: String): NamespaceRuntime? {
            // Returns null when the Main feature switch is off, so callers get no runtime at all.
            if (!FeatureSwitch.isEnabled(Feature.Main)) {
                return null
            }
            return NamespaceRuntime(namespace)
        }
    }

}
