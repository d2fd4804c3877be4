/*
 * A response parser whose result carries no data. parseData forwards to parse, which runs the base
 * parseData unless PatchProxy intercepts, so the returned value is always Unit.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import org.json.JSONObject

class ActionParser : ResponseParser<Unit>() {
    override fun parseData(jsonObject: JSONObject?): Unit? {
        return parse(jsonObject)
    }

    fun parse(jsonObject: JSONObject?) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 53083)
        if (proxyResult.isSupported) {
            return
        }
        // The base result is discarded; only the side effects of the base parse remain.
        super.parseData(jsonObject)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
