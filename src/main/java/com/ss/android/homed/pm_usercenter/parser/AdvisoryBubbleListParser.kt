/*
 * Turns a JSON response object into an AdvisoryBubbleList. parseData forwards to
 * parseAdvisoryBubbleList. That method returns PatchProxy's result when PatchProxy reports
 * isSupported, and otherwise delegates to AdvisoryBubbleParser.parseBubbleList.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleParser
import org.json.JSONObject

class AdvisoryBubbleListParser : ResponseParser<AdvisoryBubbleList>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): AdvisoryBubbleList? {
        return parseAdvisoryBubbleList(json)
    }

    fun parseAdvisoryBubbleList(json: JSONObject?): AdvisoryBubbleList? {
        // When isSupported is true, the proxied result is cast and returned, and the normal parse
        // is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57385)
        if (result.isSupported) {
            return result.result as AdvisoryBubbleList?
        }
        // json is not null-checked here, so a null response reaches parseBubbleList as is.
        return AdvisoryBubbleParser.parseBubbleList(json)
    }
}
