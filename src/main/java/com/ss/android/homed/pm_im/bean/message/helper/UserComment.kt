/*
 * Holds one user's comment and avatar, read from a JSON object by fromJson.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import org.json.JSONObject

class UserComment {
    var userId: Int = 0
    var avatarUrl: String? = null
    var comment: String? = null

    companion object UserCommentFactory {
        @JvmStatic
        fun fromJson(obj: JSONObject?): UserComment? {
            // Unlike the other parsers here, no field is required. Any non-null object gives a
            // UserComment, with userId 0 and empty strings for missing keys.
            if (obj != null) {
                val userId = obj.optInt("user_id")
                val avatarUrl = obj.optString("avatar_url")
                val comment = obj.optString("comment")

                return UserComment().apply {
                    this.userId = userId
                    this.avatarUrl = avatarUrl
                    this.comment = comment
                }
            }
            return null
        }
    }
}
