package com.ss.android.homed.pm_im.chat.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One tag of a decoration-demand card (city, house type, area, ...): its icon, the colour the icon
 * is tinted with (none keeps the icon's own colours) and the text.
 */
class UIDemandContent(
    @ColorRes iconTint: Int? = null,
    @DrawableRes iconRes: Int,
    text: String
) {
    val tintColor: Int? = iconTint
    val icon: Int = iconRes
    val content: String = text

    override fun equals(other: Any?): Boolean =
        other is UIDemandContent && other.tintColor == tintColor && other.icon == icon && other.content == content

    override fun hashCode(): Int = (31 * (tintColor ?: 0) + icon) * 31 + content.hashCode()
}
