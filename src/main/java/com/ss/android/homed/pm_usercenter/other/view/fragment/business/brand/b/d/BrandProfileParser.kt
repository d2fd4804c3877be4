/*
 * Turns a named brand-profile JSON object into a BrandProfileImpl, or returns null when the input
 * or that child object is missing. Media arrays are filtered into non-empty string lists and
 * scalar fields are read directly. Nested brand info, clue pages and share data go to
 * BrandInfoParser, ClueItemListParser and parseShareInfo. Unlike BrandInfoParser, this returns a
 * profile whenever the child object exists, even if every field inside it is empty.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

import com.ss.android.homed.api.utils.getArrayItem
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringOrDefault
import com.ss.android.homed.pm_usercenter.bean.ShareInfo
import com.evsaria.android.utils.image.ImageUrlHelper
import org.json.JSONObject

/**
 * Brand profile parser.
 */
object BrandProfileParser {

    @JvmStatic
    fun parseBrandProfile(jsonObject: JSONObject?, name: String): BrandProfile? {
        if (jsonObject == null) {
            return null
        }
        val jsonBrandProfile = jsonObject.optJSONObject(name)
        if (jsonBrandProfile != null) {
            val backgroundImage = jsonBrandProfile.optNonEmptyString("background_img")
            var headPics: MutableList<String>? = null
            var headVideos: MutableList<String>? = null
            // Empty-string items are dropped and an all-empty result becomes null, so ["a", "",
            // "b"] gives [a, b] and [""] gives null. The head_video block below follows the same
            // rule.
            jsonBrandProfile.optJSONArray("head_pic")?.takeIf { it.length() > 0 }?.run {
                headPics = mutableListOf<String>().apply {
                    for (i in 0 until length()) {
                        this@run.getArrayItem(i)
                            ?.takeIf { it.isNotEmpty() }
                            ?.also(this::add)
                    }
                }.takeIf { it.isNotEmpty() }
            }
            jsonBrandProfile.optJSONArray("head_video")?.takeIf { it.length() > 0 }?.run {
                headVideos = mutableListOf<String>().apply {
                    for (i in 0 until length()) {
                        this@run.getArrayItem(i)
                            ?.takeIf { it.isNotEmpty() }
                            ?.also(this::add)
                    }
                }.takeIf { it.isNotEmpty() }
            }
            val avatarUrl = jsonBrandProfile.optStringOrDefault("avatar_url")
            val userName = jsonBrandProfile.optStringOrDefault("user_name")
            val fansCount = jsonBrandProfile.optStringOrDefault("fans_count")
            val favorCount = jsonBrandProfile.optStringOrDefault("favor_count")
            // optBoolean yields false when the key is absent or cannot be read as a boolean.
            val isFollowing = jsonBrandProfile.optBoolean("is_following")
            val showFollowButton = jsonBrandProfile.optBoolean("show_follow_button")
            val brandInfo = BrandInfoParser.parseBrandInfo(jsonBrandProfile, "brand_info")
            // Clue pages are read from the outer object passed in, beside the profile key, not
            // from inside the profile object.
            val cluePages = ClueItemListParser.parseClueItemList(jsonObject, "clue_pages")
            val shareInfo = parseShareInfo(jsonBrandProfile, "share_info")
            return BrandProfileImpl(
                backgroundImage,
                headPics,
                headVideos,
                avatarUrl,
                userName,
                fansCount,
                favorCount,
                isFollowing,
                showFollowButton,
                brandInfo,
                cluePages,
                shareInfo
            )
        }
        return null
    }

    /**
     * Copies a named share object into a new ShareInfo, or returns null when the input or the
     * child object is absent. Its string fields go through optNonEmptyString.
     */
    @JvmStatic
    fun parseShareInfo(jsonObject: JSONObject?, name: String): ShareInfo? {
        return jsonObject?.optJSONObject(name)?.let {
            val title = it.optNonEmptyString("title")
            val description = it.optNonEmptyString("description")
            // The cover image stays null when cover_image is missing or is not a JSON object.
            val coverImage = it.optJSONObject("cover_image")?.run {
                ImageUrlHelper.getUrlByKey(this)
            }
            val shareUrl = it.optNonEmptyString("share_url")
            val subTitle = it.optNonEmptyString("sub_title")
            val originalImage = it.optNonEmptyString("origin_image")
            // A missing or non-numeric type becomes 0 through optInt.
            val shareMould = it.optInt("type")
            val miniProgramPath = it.optNonEmptyString("miniprogram_path")
            ShareInfo().also { shareInfo ->
                shareInfo.title = title
                shareInfo.description = description
                shareInfo.coverImage = coverImage
                shareInfo.shareUrl = shareUrl
                shareInfo.subTitle = subTitle
                shareInfo.originalImage = originalImage
                shareInfo.shareMould = shareMould
                shareInfo.miniProgramPath = miniProgramPath
            }
        }
    }
}
