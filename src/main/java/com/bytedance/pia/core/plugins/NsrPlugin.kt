/*
 * Serves NSR content for requests that NsrInterceptor matches and exposes the NSR bridge method to
 * the page. start registers that method through context.privateBridge, which
 * PrivateBridgePlugin.start assigns. interceptRequest converts a matched result with
 * ResourceConverter before returning it.
 */
package com.bytedance.pia.core.plugins

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.nsr.NsrInterceptor
import com.bytedance.pia.nsr.bridge.PiaNsrMethod
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch
import com.bytedance.pia.utils.ResourceConverter

internal class NsrPlugin(context: PiaInstance) : BasePlugin(context) {

    override fun start() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22257).isSupported) {
            return
        }
        context.privateBridge.registerBindings(arrayOf<BridgeMethod2<*>>(PiaNsrMethod(context)))
    }

    override fun interceptRequest(webView: View?, request: ResourceRequest?): LoadedResource? {
        val result = PatchProxy.proxy(arrayOf(webView, request), this, changeQuickRedirect, false, 22256)
        if (result.isSupported) {
            return result.result as LoadedResource?
        }
        // A null request still reaches the interceptor, as the string "null" produced by Kotlin's
        // nullable toString.
        NsrInterceptor.intercept(request?.url.toString(), context)?.let {
            return ResourceConverter.convert(it)
        }
        // When nothing matched, the method falls back to the base default of null.
        return super.interceptRequest(webView, request)
    }

    override fun getName(): String {
        return "nsr"
    }

    override fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22258)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Either the page config flag or the NSR feature switch can veto; with no pageConfig both
        // checks are skipped and the result is true.
        context.pageConfig?.run {
            if (!isNsrEnabled()) {
                return false
            }
        }
        context.pageConfig?.uri()?.run {
            if (!FeatureSwitch.isFeatureEnabled(Feature.NSR, this)) {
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
