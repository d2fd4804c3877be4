/*
 * Wraps the outcome of a profile submit. fromJson turns the response object into a success flag
 * and a message, and returns null only when no object is given.
 */
package com.ss.android.homed.pm_usercenter.modify.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

/**
 * 提交之后的结果，包含是否成功和消息提示
 */
class SubmitResult(val result: Boolean, val message: String) {

    companion object {

        /**
         * {
         *      "result": true,
         *      "message": "编辑结果提示"
         * }
         */
        @JvmStatic
        fun fromJson(json: JSONObject?): SubmitResult? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 56819)
            if (proxyResult.isSupported) {
                return proxyResult.result as SubmitResult?
            }

            json ?: return null
            // A missing result key reads as false, and a missing message reads as an empty string.
            return SubmitResult(json.optBoolean("result"), json.optString("message"))
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
