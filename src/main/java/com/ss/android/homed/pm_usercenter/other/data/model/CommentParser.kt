/*
 * Builds CommentData from experiment_mode and tip_msg. A null object, or no experiment_mode from
 * JsonUtils, gives null, while a missing tip is allowed.
 */
package com.ss.android.homed.pm_usercenter.other.data.model

import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

object CommentParser {
    @JvmStatic
    fun parse(json: JSONObject?): CommentData? {
        if (json == null) return null
        val style = JsonUtils.optNonEmptyString(json, "experiment_mode")
        val tip = JsonUtils.optNonEmptyString(json, "tip_msg")
        return if (style != null) CommentData(tip, style) else null
    }
}
