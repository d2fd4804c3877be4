/*
 * Parses a comment detail response into the comment, an optional company author and the button
 * text.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.Comment2

import org.json.JSONObject

class CommentDetail(
    val author: CommentAuthor?,
    val comment: Comment2,
    val buttonDoc: String?
) {

    companion object CommentDetailFactory {

        fun fromJson(json: JSONObject?): CommentDetail? {
            json?.run {
                val buttonDoc = JsonUtils.optStringOrDefault(this, "button_doc")
                val commentAuthor = CommentAuthor.fromJson(this.optJSONObject("company_info"))
                val comment = Comment2.parse(this)
                // The result is null only when the JSON is null or Comment2.parse returns null; a
                // missing or unusable company_info just leaves author null.
                if (comment != null) {
                    return CommentDetail(commentAuthor, comment, buttonDoc)
                }
            }
            return null
        }

    }

}
