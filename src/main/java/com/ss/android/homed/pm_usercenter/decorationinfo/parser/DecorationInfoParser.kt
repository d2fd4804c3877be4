/*
 * Turns a response JSON object into DecorationData by handing it to DecorationData.parse, and
 * parseData, the ResponseParser entry point, simply forwards to parseDecoration.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData
import org.json.JSONObject

class DecorationInfoParser : ResponseParser<DecorationData>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(obj: JSONObject?): DecorationData? {
        return parseDecoration(obj)
    }

    fun parseDecoration(obj: JSONObject?): DecorationData? {
        // When PatchProxy reports the call as supported, its result is returned instead of
        // parsing.
        var proxy = PatchProxy.proxy(arrayOf<Any?>(obj), this, quickRedirect, false, 53634)
        if (proxy.isSupported) {
            return proxy.result as DecorationData?
        }
        return DecorationData.parse(obj)
    }
}
