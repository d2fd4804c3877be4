/*
 * Parses a JSON response into a ButtonHolder by handing the object to
 * RegularButtonParser.parseRegularButton. parseData, the ResponseParser hook, only forwards to
 * parseComment, which first calls PatchProxy.proxy and returns its result when isSupported is
 * true. The JSON object, possibly null, is passed through unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.json

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.ButtonHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.RegularButtonParser
import org.json.JSONObject

class CommentJsonParser : ResponseParser<ButtonHolder>() {

    override fun parseData(jsonObject: JSONObject?): ButtonHolder? {
        return parseComment(jsonObject)
    }

    fun parseComment(jsonObject: JSONObject?): ButtonHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 59007)
        if (result.isSupported) {
            return result.result as ButtonHolder?
        }
        return RegularButtonParser.parseRegularButton(jsonObject)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
