/*
 * Reads team members and their images from JSON arrays by index; a null array or a non-object
 * entry gives null. parseMember collects flat fields, runs image_urls through parseImageInfo and
 * builds TeamMemberData.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

import com.ss.android.homed.api.utils.parseList
import com.ss.android.homed.api.utils.optStringDefault
import org.json.JSONArray

/**
 * 解析设计团队成员信息
 */
internal fun JSONArray?.parseMember(index: Int): TeamMember? {
    this ?: return null
    return this.optJSONObject(index)?.let { member ->
        // 解析基本信息
        val name = member.optStringDefault("name")
        val avatar = member.optStringDefault("avatar")
        val userId = member.optStringDefault("user_id")
        // org_id uses org.json optString, which falls back to an empty string, not null.
        val orgId = member.optString("org_id")
        val title = member.optStringDefault("title")
        val showIcon = member.optBoolean("show_icon")
        val workYear = member.optStringDefault("work_year")
        val isFake = member.optBoolean("is_fake")
        val specializedStyles = member.optJSONArray("specialized_styles")?.parseList<String> { null }
        val price = member.optStringDefault("price")
        val imageUrls = member.optJSONArray("image_urls")?.let { images -> images.parseList { images?.parseImageInfo(it) } }
        // Arguments are positional and must follow TeamMemberData's parameter order; orEmpty keeps
        // name and userId non-null, as TeamMember requires.
        TeamMemberData(name.orEmpty(), avatar, title, workYear, specializedStyles, showIcon, orgId, userId.orEmpty(), price, imageUrls, isFake)
    }
}

/**
 * 解析图片信息
 */
internal fun JSONArray?.parseImageInfo(index: Int): ImageInfo? {
    this ?: return null
    return this.optJSONObject(index)?.let { image ->
        val origin = image.optStringDefault("url")
        val thumb = image.optStringDefault("dynamic_url")
        val webp = image.optStringDefault("dynamic_backup_url")
        // url, dynamic_url and dynamic_backup_url fill the origin, thumb and webp slots, in that
        // order.
        ImageInfo(origin, thumb, webp)
    }
}
