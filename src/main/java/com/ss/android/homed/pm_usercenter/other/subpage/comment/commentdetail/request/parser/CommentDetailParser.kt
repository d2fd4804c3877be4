/*
 * Turns a response JSON object into a CommentDetail for the detail request. The framework's
 * parseData delegates to parseDetail, which consults PatchProxy and otherwise hands the JSON to
 * CommentDetail.fromJson.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentDetail
import org.json.JSONObject

class CommentDetailParser : ResponseParser<CommentDetail>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): CommentDetail? {
        // Routing through parseDetail makes the framework's parse call pass the same proxy check.
        return parseDetail(json)
    }

    fun parseDetail(json: JSONObject?): CommentDetail? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 58777)
        return if (patchProxyResult.isSupported) {
            (patchProxyResult.result as CommentDetail?)
        } else {
            // A null json is passed on as is, and fromJson's result, possibly null, is returned
            // unchanged.
            CommentDetail.fromJson(json)
        }
    }
}
