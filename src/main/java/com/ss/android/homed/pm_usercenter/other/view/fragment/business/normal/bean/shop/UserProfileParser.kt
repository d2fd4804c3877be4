/*
 * Turns the caller-named child object of a JSON response into a UserProfileImpl. parseUserProfile
 * reads scalar fields, delegates share_info to BrandProfileParser, builds head media by calling
 * parseHeadMedia for each array element, derives tags from those items' cover images, and reads
 * the yearly award through parseAward. Lists are null rather than empty when nothing valid was
 * found, except the derived tags list. parseAward alone returns null when any required award
 * string is missing.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.BrandProfileParser

import org.json.JSONArray
import org.json.JSONObject

object UserProfileParser {
    @JvmStatic
    fun parseUserProfile(data: JSONObject?, name: String): UserProfile? {
        // Null is returned only when the input or the named child object is absent; a present
        // object always yields a profile.
        if(data == null) return null
        val profileObject: JSONObject = data.optJSONObject(name) ?: return null
        val picCount = JsonUtils.optNonEmptyString(profileObject,"pic_count")
        val videoCount = JsonUtils.optNonEmptyString(profileObject, "video_count")
        val avatarUrl = JsonUtils.optStringOrDefault(profileObject, "avatar_url")
        val vUrlSmall = JsonUtils.optStringOrDefault(profileObject, "v_url_small")
        val userName = JsonUtils.optStringOrDefault(profileObject, "user_name")
        val fansCount = JsonUtils.optStringOrDefault(profileObject, "fans_count")
        val favorCount = JsonUtils.optStringOrDefault(profileObject, "favor_count")
        // optBoolean yields false for a missing or non-boolean key, so both flags default to false
        // when absent.
        val showFollowButton = profileObject.optBoolean("show_follow_button")
        val isFollowing = profileObject.optBoolean("is_following")
        val shareInfo = BrandProfileParser.parseShareInfo(profileObject, "share_info")
        val serviceType = JsonUtils.optNonEmptyString(profileObject, "service_type")
        var headMedia: List<HeadMedia>? = null

        val mediaArrays = profileObject.optJSONArray("head_media")
        if (mediaArrays != null && mediaArrays.length() > 0) {
            val headMediaTemp = mutableListOf<HeadMedia>()
            for (i in 0 until mediaArrays.length()) {
                // Elements that are not JSON objects come back null and are skipped, so the list
                // can be shorter than the array.
                val item = parseHeadMedia(mediaArrays, i)
                if (item != null) headMediaTemp.add(item)
            }
            // An array with no usable element leaves headMedia null, not an empty list.
            if (headMediaTemp.isNotEmpty()) headMedia = headMediaTemp
        }

        // Cover images of all head media items, in order
        val tags = mutableListOf<String>()
        // Example: items with covers [a, b] and [c] plus one with none give tags [a, b, c]; with
        // no head media, tags stays an empty list.
        headMedia?.let { mediaList ->
            mediaList.forEach {
                it.getCoverImgs()?.let { tags.addAll(it) }
            }
        }

        val pkLink = JsonUtils.optNonEmptyString(profileObject, "pk_link")
        val pkPopText = JsonUtils.optNonEmptyString(profileObject, "pk_pop_text")
        val yearBusinessInfo = parseAward(profileObject, "year_business_info")

        return UserProfileImpl(
            picCount,
            videoCount,
            avatarUrl,
            vUrlSmall,
            userName,
            fansCount,
            favorCount,
            showFollowButton,
            isFollowing,
            shareInfo,
            serviceType,
            headMedia,
            tags,
            pkLink,
            pkPopText,
            yearBusinessInfo
        )
    }

    /**
     * Reads one element of head_media; returns null for a null array or when the element at index
     * is missing or not an object, including an out-of-range index.
     */
    @JvmStatic
    fun parseHeadMedia(headMediaArray: JSONArray?, index: Int): HeadMedia? {
        if (headMediaArray == null) return null

        val media: JSONObject = headMediaArray.optJSONObject(index) ?: return null

        val type = media.optInt("type")
        val mediaType = media.optInt("media_type")
        var displayUrl: MutableList<String>? = null
        val displayUrlArray = media.optJSONArray("display_url")
        if (displayUrlArray != null && displayUrlArray.length() > 0) {
            val displayUrlTemp = mutableListOf<String>()
            for (i in 0 until displayUrlArray.length()) {
                val item = JsonUtils.optStringAt(displayUrlArray, i)
                if (!item.isNullOrEmpty()) displayUrlTemp.add(item)
            }
            if (displayUrlTemp.isNotEmpty()) displayUrl = displayUrlTemp
        }

        // optString never returns null, so name and icon are non-null here even though HeadMedia
        // declares them nullable.
        val name = media.optString("name")
        var coverImg: MutableList<String>? = null
        val coverImgArray = media.optJSONArray("cover_img")
        if (coverImgArray != null && coverImgArray.length() > 0) {
            val coverImgTemp = mutableListOf<String>()
            for (i in 0 until coverImgArray.length()) {
                val item = JsonUtils.optStringAt(coverImgArray, i)
                if (!item.isNullOrEmpty()) coverImgTemp.add(item)
            }
            if (coverImgTemp.isNotEmpty()) coverImg = coverImgTemp
        }
        val icon = media.optString("icon")

        return HeadMediaItem(type, mediaType, displayUrl, name, coverImg, icon)
    }

    /**
     * Reads the yearly award; returns null when the award object or its pop_info child is missing,
     * or when any of six required strings is absent.
     */
    @JvmStatic
    fun parseAward(data: JSONObject?, name: String): Award? {
        if (data == null) return null
        val awardObject = data.optJSONObject(name) ?: return null
        val award = awardObject.optInt("award_type")
        val title = JsonUtils.optNonEmptyString(awardObject, "award_name")
        val showDialog = awardObject.optBoolean("show_animation")
        val isOffLine = awardObject.optBoolean("off_line")
        // Despite its local name, this holds jump_url and becomes AwardInfo's jump URL, the only
        // optional string.
        val awardDesc = JsonUtils.optNonEmptyString(awardObject, "jump_url")
        // pop_info is required: without it the whole award is dropped, even if the top-level
        // fields are present.
        val popInfo = awardObject.optJSONObject("pop_info") ?: return null
        val userName = JsonUtils.optNonEmptyString(popInfo, "user_name")
        val desc = JsonUtils.optNonEmptyString(popInfo, "award_desc")
        val reason = JsonUtils.optNonEmptyString(popInfo, "award_reason")
        val awardIcon = JsonUtils.optNonEmptyString(popInfo, "pop_icon_img")
        val backgroundUrl = JsonUtils.optNonEmptyString(popInfo, "background_img")
        // Example: a pop_info with every field but background_img still yields null, so AwardInfo
        // is never built with a missing required string.
        if (userName == null || title == null || desc == null ||
            reason == null || awardIcon == null || backgroundUrl == null) {
            return null
        }
        return AwardInfo(
            award,
            userName,
            showDialog,
            title,
            desc,
            reason,
            awardIcon,
            backgroundUrl,
            isOffLine,
            awardDesc
        )
    }
}
