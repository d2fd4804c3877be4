/*
 * Maps a response object to DataStatistic through CreatorCenterJsonParser.parseDataStatistic.
 * parseData forwards to parse, which lets PatchProxy supply the result first.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.creatorcenter.CreatorCenterJsonParser
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic
import org.json.JSONObject

class AuthorInfoParser : ResponseParser<DataStatistic>() {
    override fun parseData(jsonObject: JSONObject?): DataStatistic? {
        return parse(jsonObject)
    }

    fun parse(jsonObject: JSONObject?): DataStatistic? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 53079)
        if (proxyResult.isSupported) {
            return proxyResult.result as DataStatistic?
        }
        // Null input returns null. Any other object goes straight to the shared parser with no
        // checks of its own.
        if (jsonObject != null)
            return CreatorCenterJsonParser.parseDataStatistic(jsonObject)
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
