/*
 * Models a brand business advisory entry: user identity and follow flag, jump and button links, an
 * icon, and the resource it refers to. Instances are built from JSON and are Serializable.
 * buildFromJSON reads a nested user_info object, a nested resource object and several top-level
 * strings, and returns null unless the user name is non-blank. isShowFollow is derived from the
 * resource type. mFollowed and mGroupId are the only mutable fields, and buildFromJSON does not
 * fill mGroupId.
 */
package com.ss.android.homed.pu_feed_card.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject
import java.io.Serializable

class BrandBusinessAdvisory(
    val mUserId: String?,
    val mUserName: String,
    var mFollowed: Boolean,
    val mJumpUrl: String?,
    val mButtonText: String?,
    val mButtonUrl: String?,
    val mIconUrl: String?,
    val mResourceId: String?,
    val mResourceType: String?
) : Serializable {
    var mGroupId: String? = null

    val isShowFollow: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                65371
            )
            // True only when the resource type is exactly the string "71". A null or any other
            // type gives false, for example when the resource object is missing.
            return if (result.isSupported) result.result as Boolean
            else mResourceType == "71"
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun buildFromJSON(json: JSONObject?): BrandBusinessAdvisory? {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(json),
                this,
                changeQuickRedirect,
                false,
                65370
            )
            if (result.isSupported) {
                return result.result as BrandBusinessAdvisory?
            } else {
                val jsonUserInfo = json?.optJSONObject("user_info")
                val userId = jsonUserInfo?.optString("user_id")
                val userName = jsonUserInfo?.optString("name")
                // Gives false both when user_info is missing and when it has no follow key.
                val followed = jsonUserInfo?.optBoolean("follow") ?: false
                // These top-level strings become empty strings when their keys are absent. They
                // are null only when json itself is null.
                val jumpUrl = json?.optString("jump_url")
                val button = json?.optString("button")
                val buttonUrl = json?.optString("button_url")
                val mainIcon = json?.optString("main_icon")
                val jsonResource = json?.optJSONObject("resource")
                // If the resource object is missing, both resourceId and resourceType stay null,
                // and isShowFollow is then false.
                val resourceId = jsonResource?.optString("res_id")
                val resourceType = jsonResource?.optString("res_type")
                // The user name is the only required field, so an entry with only user_info
                // {"name":"A"} still builds, with empty link strings and a null resource.
                if (!userName.isNullOrBlank()) {
                    return BrandBusinessAdvisory(
                        userId,
                        userName,
                        followed,
                        jumpUrl,
                        button,
                        buttonUrl,
                        mainIcon,
                        resourceId,
                        resourceType
                    )
                }
            }
            // This is reached for a null json, a missing user_info, or a blank or missing name.
            return null
        }
    }
}
