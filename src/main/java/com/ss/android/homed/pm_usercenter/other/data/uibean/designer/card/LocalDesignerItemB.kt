package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.image.ImageInfo

/**
 * Two-column designer card (style B): name, price line, avatar with its tag image, the first tag
 * as sub text (or the skills line as tip when there is no tag) and the cropped cover.
 */
class LocalDesignerItemB(
    val userId: String,
    val name: String,
    val avatarUrl: String,
    val introduction: String?,
    val priceText: String,
    val serviceInfoText: String,
    val labelText: String?,
    val coverInfo: ImageInfo
) {
    val title: String
        get() = name

    val description: String
        get() = priceText

    val imageUrl: String
        get() = avatarUrl

    val tagImageUrl: String?
        get() = introduction

    val subText: String?
        get() = labelText

    val tagText: String
        get() = serviceInfoText

    val coverImage: ImageInfo
        get() = coverInfo
}
