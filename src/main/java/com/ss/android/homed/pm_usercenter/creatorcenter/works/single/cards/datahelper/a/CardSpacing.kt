/*
 * Supplies one fixed card spacing: 86 dp, converted to pixels once when constructed.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.a

import com.evsaria.android.uikit.utils.UIUtils

/**
 * 默认实现
 */
class CardSpacing : CardSpacingProvider {
    private val spacing = UIUtils.dpToPx(86)
    override fun getSpacing(): Int = spacing
}
