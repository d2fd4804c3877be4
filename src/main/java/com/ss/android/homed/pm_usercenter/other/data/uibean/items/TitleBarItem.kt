package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.evsaria.android.uikit.utils.UIUtils

/**
 * The title bar of a section: title, right text (a count or "更多") and whether it shows, the url
 * the right side opens, style, paddings and background. Its view type may be given as viewType,
 * itemType or id; the group type defaults to it.
 */
class TitleBarItem(
    title: String,
    subTitle: String? = "更多",
    isShowButton: Boolean = true,
    displayUrl: String? = null,
    style: Int = 1,
    paddingTop: Int = UIUtils.dpToPx(20),
    paddingBottom: Int = 0,
    leftPadding: Int = UIUtils.dpToPx(16),
    rightPadding: Int = UIUtils.dpToPx(16),
    backGroundRes: Int? = null,
    viewType: Long = -1L,
    itemType: Long = viewType,
    id: Long = itemType,
    val rightType: Int = 0,
    val rightOffset: Int = 0,
    val showArrow: Int = 0,
    viewGroupType: Long = id
) : Identifiable {
    val titleText: String = title

    val rightText: String? = subTitle

    val showRight: Boolean = isShowButton

    val displayUrl: String? = displayUrl

    val style: Int = style

    val paddingTop: Int = paddingTop

    val paddingBottom: Int = paddingBottom

    val paddingLeft: Int = leftPadding

    val paddingRight: Int = rightPadding

    val backgroundRes: Int? = backGroundRes

    val viewType: Long = id

    private val viewGroupType: Long = viewGroupType

    override val goodsId get() = viewGroupType

    companion object
}
