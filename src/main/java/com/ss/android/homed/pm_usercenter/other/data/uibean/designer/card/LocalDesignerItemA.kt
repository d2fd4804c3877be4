package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.image.ImageInfo

/**
 * Two-column designer card (style A): name, price line, avatar with its badge, the first tag as
 * label (or the skills line when there is no tag) and the cropped cover.
 */
class LocalDesignerItemA(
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

    val subtitle: String
        get() = priceText

    val imageUrl: String
        get() = avatarUrl

    val badgeUrl: String?
        get() = introduction

    val label: String?
        get() = labelText

    val fallbackLabel: String
        get() = serviceInfoText

    val coverUrl: ImageInfo
        get() = coverInfo
}
