/*
 * Builds a comment author from a JSON object by reading the user id, avatar, name, verify image,
 * price and an advisory button. It returns null when the JSON is null or when any of id, avatar or
 * name is null or blank. Verify image, price and button may be missing.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButtonParser

import org.json.JSONObject

class CommentAuthor(
    val authorID: String,
    val authorAvatarURL: String,
    val authorName: String,
    val verifyImg: String?,
    val price: String?,
    val button: AdvisoryInfo?,
) {

    companion object CommentAuthorFactory {

        fun fromJson(json: JSONObject?): CommentAuthor? {
            json?.run {
                val userId = JsonUtils.optStringOrDefault(this, "user_id")
                val headImg = JsonUtils.optStringOrDefault(this, "head_img")
                val name = JsonUtils.optStringOrDefault(this, "name")
                val vImg = JsonUtils.optStringOrDefault(this, "v_img")
                val price = JsonUtils.optStringOrDefault(this, "price")
                // The with block brings AdvisoryInfoButtonParser's parseButton into scope, and
                // this@run points it at the JSON object rather than at the parser.
                val button = with(AdvisoryInfoButtonParser) { this@run.parseButton("button") }
                if (userId.isNullOrBlank() || headImg.isNullOrBlank() || name.isNullOrBlank()) {
                    return null
                }
                return CommentAuthor(userId, headImg, name, vImg, price, button)
            }
            return null
        }
    }

}
