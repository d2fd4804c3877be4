/*
 * Builds a TagInfo from a named JSON object, taking its "title" and the comment list under
 * "evaluate_tag_detail". The result is null when either object is missing. An empty comment list
 * still produces a TagInfo.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments

import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

object TagInfoParser {

    @JvmStatic
    fun parseTagInfo(jsonObject: JSONObject?, name: String): TagInfo? {
        return jsonObject?.optJSONObject(name)?.let { data ->
            val title = JsonUtils.optNonEmptyString(data, "title")
            val commentList = CommentParser.parseCommentList(data, "evaluate_tag_detail")
            if (commentList == null) {
                null
            } else {
                TagInfoImpl(title, commentList)
            }
        }
    }
}
