/*
 * Converts a response object into CreatorRankBean through CreatorCenterJsonParser.parseAllRanks.
 * parseData forwards to parse, which lets PatchProxy supply the result first.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.creatorcenter.CreatorCenterJsonParser
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean
import org.json.JSONObject

class MenuParser : ResponseParser<CreatorRankBean>() {
    override fun parseData(jsonObject: JSONObject?): CreatorRankBean? {
        return parse(jsonObject)
    }

    fun parse(jsonObject: JSONObject?): CreatorRankBean? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 53075)
        if (proxyResult.isSupported) {
            return proxyResult.result as CreatorRankBean?
        }
        // Null input yields null. A non-null object is passed unchanged to the shared parser.
        if (jsonObject != null)
            return CreatorCenterJsonParser.parseAllRanks(jsonObject)
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
