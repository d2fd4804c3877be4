/*
 * Turns a tip-message JSON object into CommentData. parseData forwards to parseTipMessage, which
 * returns a supported PatchProxy result or else hands the object to the data-model CommentParser,
 * imported as CommentDataParser. DesignerApiRequests and UserApiRequests pass this parser to
 * execute for their foreignCompanyTipMsg requests.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData
import com.ss.android.homed.pm_usercenter.other.data.model.CommentParser as CommentDataParser
import org.json.JSONObject

class TipMessageParser : ResponseParser<CommentData>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): CommentData? {
        return parseTipMessage(json)
    }

    fun parseTipMessage(json: JSONObject?): CommentData? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57396)
        if (result.isSupported) {
            return result.result as CommentData?
        }
        // A null json yields null without calling CommentDataParser.
        return json?.let { CommentDataParser.parse(it) }
    }
}
