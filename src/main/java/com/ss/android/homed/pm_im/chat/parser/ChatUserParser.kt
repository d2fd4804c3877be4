/*
 * Maps a response JSONObject to RequireReasonInfo. parseData, the ResponseParser hook, forwards to
 * parseUser. parseUser returns the PatchProxy result when it is supported and otherwise returns
 * RequireReasonInfo.fromJson.
 */
package com.ss.android.homed.pm_im.chat.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.bean.RequireReasonInfo
import org.json.JSONObject

class ChatUserParser : ResponseParser<RequireReasonInfo>() {

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): RequireReasonInfo? {
        return parseUser(json)
    }

    /**
     * A null json is passed straight to fromJson, so null handling is decided there.
     */
    fun parseUser(json: JSONObject?): RequireReasonInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), this, quickRedirect, false, 46653)
        if (result.isSupported) return result.result as RequireReasonInfo?
        return RequireReasonInfo.fromJson(json)
    }
}
