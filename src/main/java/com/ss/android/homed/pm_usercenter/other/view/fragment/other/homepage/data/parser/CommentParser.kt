/*
 * Hands a response JSON object to CommentBean.parse and passes its possibly null result out
 * through parseData as Any.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean

import org.json.JSONObject

class CommentParser : ResponseParser<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun parseData(json: JSONObject): Any? {
        return parse(json)
    }

    /**
     * A supported result from PatchProxy.proxy replaces the parse entirely and is cast to a
     * nullable CommentBean. Otherwise CommentBean.parse alone decides the outcome.
     */
    fun parse(json: JSONObject): CommentBean? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 63389)
        if (result.isSupported) {
            return result.result as CommentBean?
        }
        return CommentBean.parse(json)
    }
}
