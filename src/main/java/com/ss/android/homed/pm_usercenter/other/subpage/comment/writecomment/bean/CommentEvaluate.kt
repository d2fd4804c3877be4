/*
 * Builds a CommentEvaluate, an evaluate id paired with a message, from a JSON object. fromJson
 * first asks the hotfix proxy for a result and parses the JSON only when the proxy does not supply
 * one.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

/**
 * @Description 功能描述，评论评价信息
 */
class CommentEvaluate(val evaluateId: Long, val message: String) {

    /**
     * changeQuickRedirect is shared by every call to fromJson and is passed to the proxy on each
     * call.
     */
    companion object {

        // 热修复使用的重定向入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * @Description 功能描述，从json生成对象
         */
        fun fromJson(jsonObject: JSONObject?): CommentEvaluate? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 59053)
            if (result.isSupported) {
                return result.result as CommentEvaluate?
            }
            // Missing keys fall back to the defaults of optLong and optString rather than failing,
            // so any non-null object yields an instance. A null object skips this block and
            // returns null.
            jsonObject?.apply {
                val evaluateId = optLong("evaluate_id")
                val message = optString("message")
                return CommentEvaluate(evaluateId, message)
            }
            return null
        }

    }

}
