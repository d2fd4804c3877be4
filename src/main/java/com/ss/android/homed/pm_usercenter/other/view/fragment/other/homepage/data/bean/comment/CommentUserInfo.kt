/*
 * Holds the commenting user's id, avatar, nickname, level image and follow state, and builds one
 * from JSON through the companion's parse. Equality and hashing use all five fields, including the
 * mutable isFollow.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.ss.android.homed.api.utils.optStringOrDefault
import org.json.JSONObject

/**
 * isFollow is the only field that can change after construction. Because it takes part in
 * hashCode, changing it alters the hash of an instance already used as a hash key.
 */
class CommentUserInfo(val userID: String, val avatarURL: String?, val nickName: String?, val levelURL: String?, var isFollow: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentUserInfo) {
            return false
        }
        return userID == other.userID 
                && avatarURL == other.avatarURL
                && nickName == other.nickName
                && levelURL == other.levelURL
                && isFollow == other.isFollow
    }

    override fun hashCode(): Int {
        var ret: Int = userID.hashCode();
        // Each null optional field adds 0 to the hash, so equal nulls hash the same.
        ret = ret * 31 + (avatarURL?.hashCode() ?: 0);
        ret = ret * 31 + (nickName?.hashCode()?:0);
        ret = ret * 31 + (levelURL?.hashCode() ?: 0);
        ret = ret * 31 + (if (isFollow) 1 else 0);
        return ret;
    }

    override fun toString(): String {
        return "CommentUserInfo(userID=$userID, avatarURL=$avatarURL, nickName=$nickName, levelURL=$levelURL, isFollow=$isFollow)"
    }

    companion object Parser2 {
        /**
         * Builds a user info from JSON; returns null when the object is missing or has no user id.
         */
        fun parse(jsonObject: JSONObject?): CommentUserInfo? {
            jsonObject?.let {
                val userID = jsonObject.optStringOrDefault("user_id")
                val avatarURL = jsonObject.optStringOrDefault("img")
                val nickName = jsonObject.optStringOrDefault("name")
                val levelURL = jsonObject.optStringOrDefault("v_level")
                // Only a follow_status of exactly 1 counts as following. A missing key reads as 0
                // under org.json's optInt, so it gives false.
                val isFollow = jsonObject.optInt("follow_status") == 1
                // A null or blank id, for example "  ", makes parse return null even when the
                // other fields are present.
                if (!userID.isNullOrBlank()){
                    return CommentUserInfo(userID, avatarURL, nickName, levelURL, isFollow)
                }
                return null
            }
            return null
        }
    }
}
