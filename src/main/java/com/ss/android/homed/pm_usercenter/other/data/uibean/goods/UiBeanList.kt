package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * The recommended cards of one section with the left and right inset every card lines up with.
 * Its id is the view type of the plant seed list (1 shl 34).
 */
class UiBeanList(
    private val items: List<BeanItem>,
    val paddingLeft: Int = 0,
    val paddingRight: Int = 0,
    private val viewType: Long = 17179869184L
) : Identifiable, List<BeanItem> by items {

    override val goodsId: Long get() = viewType
}
