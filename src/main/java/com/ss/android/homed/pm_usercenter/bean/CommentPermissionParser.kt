/*
 * Turns comment-permission JSON into a CommentPermission, deriving the evaluation style, the
 * transfer flag and the hint texts along the way; parseCommentHintList is also public so hint
 * objects can be read under other keys.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.tryParseList
import org.json.JSONObject

/**
 * CommentPermissionParser
 * @Description 评论权限解析器
 */
object CommentPermissionParser {
    @JvmStatic
    fun parseCommentPermission(data: JSONObject?): CommentPermission? {
        if (data == null) {
            return null
        }
        //基础信息
        val enter = data.optBoolean("enter")
        val message = data.optString("message")
        val signed = data.optInt("signed")
        val unsigned = data.optInt("unsigned")
        val serviceType = data.optInt("service_type")
        val curSigned = data.optInt("cur_signed")
        val curUnsigned = data.optInt("cur_unsigned")

        val evaluateType = data.optInt("evaluate_type")
        // An evaluate_type of 1 gives "style_designer"; any other value, including a missing key
        // read as 0, gives "style_business".
        val lightEvaluateEnable = evaluateType.takeIf { it == 1 }?.let { "style_designer" } ?: "style_business"
        val signedEnable = data.optInt("signed_enable") == 1
        val unsignedEnable = data.optInt("unsigned_enable") == 1
        val quickTitleList = data.optJSONArray("quick_title_list")
        // Null when quick_title_list is absent or empty.
        val transferTypeList = quickTitleList?.takeIf { it.length() > 0 }?.tryParseList<String>()
        val commentHintList = parseCommentHintList(data, "dark_text_list")

        /** 是否支持外流评价 */
        val isTransfer = when {
            UserHomeDetail.isDesignerStyle(lightEvaluateEnable) -> true

            // Business style allows transfer only for service_type 0, 1 or 4; a missing
            // service_type reads as 0 and so allows it.
            lightEvaluateEnable == "style_business" ->
                serviceType == 0
                        || serviceType == 1
                        || serviceType == 4

            else -> false
        }

        // The result is kept when entry is allowed or a non-blank message explains the refusal;
        // for example {"enter":false} reads message as "" and yields null.
        return if (enter || (!enter && !message.isNullOrBlank())) {
            CommentPermission(
                    enter, message, signed, unsigned, curSigned,
                    curUnsigned, serviceType, lightEvaluateEnable,
                    signedEnable, unsignedEnable, transferTypeList, commentHintList, isTransfer
            )
        } else null
    }

    /** 解析兜底文案 */
    @JvmStatic
    fun parseCommentHintList(data: JSONObject?, name : String): CommentHintList? {
        if (data != null) {
            val jsonObject = data.optJSONObject(name)

            if (jsonObject != null) {
                // Any object found under the key yields a CommentHintList whatever its fields
                // hold; null data or a missing key gives null.
                val down = jsonObject.optNonEmptyString("down")
                val mid = jsonObject.optNonEmptyString("mid")
                val up = jsonObject.optNonEmptyString("up")
                return CommentHintList(down, mid, up)
            }
        }
        return null
    }
}
