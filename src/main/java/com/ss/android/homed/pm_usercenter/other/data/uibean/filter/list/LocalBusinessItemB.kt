package com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list

import com.ss.android.image.ImageInfo

/**
 * Two-column card (style B) of a local business: the price tag as subtitle, the grey price beside
 * it as description, the address/distance labels and the cover. A NaN score means "no score".
 */
class LocalBusinessItemB(
    val userId: String,
    val organizationId: String?,
    val name: String,
    val avatarUrl: String,
    val vSmallUrl: String?,
    val tagList: List<String?>,
    val smallTag: String,
    val greyTag: String?,
    val recommendReason: String?,
    val score: Float,
    val imageInfo: ImageInfo
) {
    val title: String
        get() = name

    val imageUrl: String
        get() = avatarUrl

    val badgeUrl: String?
        get() = vSmallUrl

    val subtitle: String
        get() = smallTag

    val description: String?
        get() = greyTag

    // Nulls in the tag list are dropped here, by the reader.
    val labels: List<String>
        get() = tagList.filterNotNull()

    val rankText: String?
        get() = recommendReason

    val cover: ImageInfo
        get() = imageInfo
}
