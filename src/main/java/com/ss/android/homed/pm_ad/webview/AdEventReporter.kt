/*
 * Forwards ad web view analytics to the host: the two a overloads pass their events to
 * HostDelegate.trackSimpleEvent or trackEvent. Each call first asks PatchProxy whether a redirect
 * registered in changeQuickRedirect handles it. If one does, the call returns without reaching the
 * delegate.
 */
package com.ss.android.homed.pm_ad.webview

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.f.HostDelegate
import org.json.JSONObject

class AdEventReporter(private val depend: HostDelegate) : com.ss.android.adwebview.base.api.d {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Passes eventName and jsonObject through unchanged, nulls included; nothing is checked here.
     */
    override fun a(eventName: String?, jsonObject: JSONObject?) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(eventName, jsonObject), this, changeQuickRedirect, false, 38713)
        if (patchProxyResult.isSupported) {
            return
        }
        depend.trackSimpleEvent(eventName, jsonObject)
    }

    override fun a(
        category: String?,
        action: String?,
        label: String?,
        value: Long,
        extraValue: Long,
        extraJson: JSONObject?
    ) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(category, action, label, value, extraValue, extraJson), this, changeQuickRedirect, false, 38712)
        if (patchProxyResult.isSupported) {
            return
        }
        // Events without a category fall back to "umeng"
        depend.trackEvent(
            if (category.isNullOrBlank()) "umeng" else category,
            action,
            label,
            value, extraValue, extraJson
        )
    }
}
