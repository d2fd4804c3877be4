/*
 * Turns one element of a JSON array into a GroupInfo, or null when the element is missing or has
 * no usable group id.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationParser
import com.ss.android.homed.pu_feed_card.bean.ImageList

import org.json.JSONArray

object GroupMapper {

    @JvmStatic
    fun parseGroup(array: JSONArray?, i: Int): GroupInfo? {
        // optJSONObject gives null for an out-of-range index or a non-object element, so these
        // cases and a null array all return null before any field is read.
        val obj = array?.optJSONObject(i) ?: return null
        val groupId = obj.optNonEmptyString("group_id")
        val spaceType = obj.optNonEmptyString("space_type")
        val coverImageList = ImageList.buildFromJson(obj.optJSONArray("cover_image_infos"))
        val title = obj.optNonEmptyString("title")
        // An empty tag array is turned into null, so callers see null for both a missing and an
        // empty tag list.
        val tagList = obj.optJSONArray("tag_list")?.optStringList()?.takeIf { it.isNotEmpty() }
        val displayUrl = obj.optNonEmptyString("display_url")
        val styleImage = obj.optNonEmptyString("style_img")
        // optInt falls back to 0 when feed_type is absent or not a number.
        val feedType = obj.optInt("feed_type")
        val shopName = obj.optNonEmptyString("shop_name")
        val organizationInfo = OrganizationParser.parseOrganization(obj, "organization_info")
        // This is the only rejection rule, and it runs after every field has been read; passing it
        // smart-casts groupId to the non-null String that GroupInfoBean requires.
        if (groupId.isNullOrBlank()) return null
        return GroupInfoBean(
            groupId = groupId,
            spaceType = spaceType,
            coverImageList = coverImageList,
            title = title,
            tagList = tagList,
            displayUrl = displayUrl,
            styleImage = styleImage,
            feedType = feedType,
            shopName = shopName,
            organizationInfo = organizationInfo
        )
    }
}
