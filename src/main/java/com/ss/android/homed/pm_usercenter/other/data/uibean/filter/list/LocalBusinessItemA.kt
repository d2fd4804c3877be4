package com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list

import com.ss.android.image.ImageInfo

/**
 * Two-column card (style A) of a local business: the address/distance labels on top and the
 * service people/price labels below the cover. A NaN score means "no score".
 */
class LocalBusinessItemA(
    val userId: String,
    val organizationId: String?,
    val name: String,
    val avatarUrl: String,
    val vSmallUrl: String?,
    val localTagList: List<String?>,
    val priceTagList: List<String?>,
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

    // Nulls in the tag lists are dropped here, by the reader.
    val labels: List<String>
        get() = localTagList.filterNotNull()

    val extraLabels: List<String>
        get() = priceTagList.filterNotNull()

    val rankText: String?
        get() = recommendReason

    val cover: ImageInfo
        get() = imageInfo
}
