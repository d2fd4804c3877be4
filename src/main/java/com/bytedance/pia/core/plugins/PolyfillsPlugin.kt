/*
 * Answers WebView requests with smart polyfill content when the page config turns it on. One
 * SmartPolyfillsInterceptor is made per plugin in init and is asked on each request with the url
 * and the User-Agent header. A hit is converted with ResourceConverter and returned, and a miss
 * falls through to the base default of null.
 */
package com.bytedance.pia.core.plugins

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch
import com.bytedance.pia.smartpolyfills.SmartPolyfillsInterceptor
import com.bytedance.pia.utils.ResourceConverter

internal class PolyfillsPlugin(context: PiaInstance) : BasePlugin(context) {

    private var polyfillRunner: SmartPolyfillsInterceptor? = null

    init {
        polyfillRunner = SmartPolyfillsInterceptor(context)
    }

    override fun interceptRequest(webView: View?, request: ResourceRequest?): LoadedResource? {
        val result = PatchProxy.proxy(arrayOf(webView, request), this, changeQuickRedirect, false, 22259)
        if (result.isSupported) {
            return result.result as LoadedResource?
        }

        // The flag is checked on every request, not only in isEnabled, so a page config with it
        // off bypasses the interceptor entirely.
        val isSmartPolyFillsEnabled = context.pageConfig?.isSmartPolyfillsEnabled() ?: false
        // A missing User-Agent header is passed as an empty string, and a null request's url
        // becomes the string "null".
        polyfillRunner?.takeIf { isSmartPolyFillsEnabled }?.intercept(request?.url.toString(), request?.headers?.get("User-Agent") ?: "")
            ?.let { ResourceConverter.convert(it) }
            ?.run {
                return this
            }

        return super.interceptRequest(webView, request)
    }

    override fun getName(): String {
        return "polyfills"
    }

    override fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22260)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With no pageConfig both vetoes are skipped and the plugin counts as enabled.
        context.pageConfig?.run {
            if (!isSmartPolyfillsEnabled()) {
                return false
            }
        }
        context.pageConfig?.uri()?.run {
            if (!FeatureSwitch.isFeatureEnabled(Feature.SmartPolyfills, this)) {
                return false
            }
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
