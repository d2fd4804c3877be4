/*
 * Provides a ResponseParser for OwnCompany. parseData forwards to parse, which returns a patch
 * result when PatchProxy supports one and otherwise calls OwnCompany.fromJson.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.bean.OwnCompany
import org.json.JSONObject

class OwnCompanyParser : ResponseParser<OwnCompany>() {
    override fun parseData(json: JSONObject?): OwnCompany? {
        return parse(json)
    }

    fun parse(json: JSONObject?): OwnCompany? {
        @Suppress("UNCHECKED_CAST") val proxy =
                PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57406)
        return if (proxy.isSupported) {
            proxy.result as OwnCompany?
        } else {
            // A null json skips fromJson entirely and returns null.
            json?.let { OwnCompany.fromJson(it) }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
