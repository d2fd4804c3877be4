/*
 * Adapts BusinessInfoParser.parse to the ResponseParser contract for BusinessInfo. parseData and
 * parse share one path, with PatchProxy getting the first chance to supply the result.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfoParser
import org.json.JSONObject

class NormalBeanParser : ResponseParser<BusinessInfo>() {
    override fun parseData(json: JSONObject?): BusinessInfo? {
        return parse(json)
    }

    fun parse(json: JSONObject?): BusinessInfo? {
        val proxy =
                PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57405)
        // When the proxy is not supported, a null json short-circuits to null; otherwise
        // BusinessInfoParser builds the result.
        return if (proxy.isSupported) {
            proxy.result as BusinessInfo?
        } else json?.let { BusinessInfoParser.parse(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
