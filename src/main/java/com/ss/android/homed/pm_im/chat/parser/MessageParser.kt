/*
 * Maps a response JSONObject to OpptyStepInfo. parseData, the ResponseParser hook, forwards to
 * parseMessage. parseMessage returns the PatchProxy result when it is supported and otherwise
 * returns OpptyStepInfo.fromJson.
 */
package com.ss.android.homed.pm_im.chat.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.bean.OpptyStepInfo
import org.json.JSONObject

class MessageParser : ResponseParser<OpptyStepInfo>() {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): OpptyStepInfo? {
        return parseMessage(json)
    }

    /**
     * A null json is passed straight to fromJson, so null handling is decided there.
     */
    fun parseMessage(json: JSONObject?): OpptyStepInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), this, quickRedirect, false, 46651)
        if (result.isSupported) {
            return result.result as OpptyStepInfo?
        }
        return OpptyStepInfo.fromJson(json)
    }
}
