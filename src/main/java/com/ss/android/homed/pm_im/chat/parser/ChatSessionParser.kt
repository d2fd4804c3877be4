/*
 * Maps a response JSONObject to ConnectTypeInfo. parseData, the ResponseParser hook, forwards to
 * parseSession. parseSession returns the PatchProxy result when it is supported and otherwise
 * returns ConnectTypeInfo.fromJson.
 */
package com.ss.android.homed.pm_im.chat.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.bean.ConnectTypeInfo
import org.json.JSONObject

class ChatSessionParser : ResponseParser<ConnectTypeInfo>() {

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): ConnectTypeInfo? {
        return parseSession(json)
    }

    /**
     * A null json is passed straight to fromJson, so null handling is decided there.
     */
    fun parseSession(json: JSONObject?): ConnectTypeInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), this, quickRedirect, false, 46652)
        if (result.isSupported) return result.result as ConnectTypeInfo?
        return ConnectTypeInfo.fromJson(json)
    }
}
