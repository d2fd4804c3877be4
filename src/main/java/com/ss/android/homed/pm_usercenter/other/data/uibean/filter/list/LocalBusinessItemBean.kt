package com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list

import com.ss.android.homed.uikit.tags.TagData

/**
 * Single-column detail card of a local business: title, five text lines (recommend, followed
 * tag, service people, price, distance), the detail tags and the rank/activity lines.
 * A NaN score means "no score".
 */
class LocalBusinessItemBean(
    val userId: String,
    val organizationId: String?,
    val displayName: String,
    val avatar: String,
    val identityInfo: String?,
    val recommend: String?,
    val tagRecommend: String?,
    val score: Float,
    val priceTag: String?,
    val price: String?,
    val distance: String?,
    val detailTags: List<TagData>?,
    val activities: List<LocalBusinessActivity>?
) {
    val title: String
        get() = displayName

    val firstLine: String?
        get() = recommend

    val secondLine: String?
        get() = tagRecommend

    val thirdLine: String?
        get() = priceTag

    val fourthLine: String?
        get() = price

    val fifthLine: String?
        get() = distance

    val tags: List<TagData>?
        get() = detailTags

    val imageUrl: String
        get() = avatar

    val badgeUrl: String?
        get() = identityInfo

    val subItems: List<LocalBusinessActivity>?
        get() = activities
}
