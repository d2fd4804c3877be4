package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * The store rows of a store list with the shop count and the start/end insets of the rows'
 * guidelines. Its id is the store list view type (1 shl 31).
 */
class BrandUiModel(
    private val items: List<SectionUiBean>,
    val shopCount: Int,
    val firstItemLeftMargin: Int,
    val firstItemRightMargin: Int,
    val lastItemLeftMargin: Int,
    val lastItemRightMargin: Int,
    private val viewType: Long = 2147483648L
) : Identifiable, List<SectionUiBean> by items {

    val guideline1Begin: Int
        get() = firstItemLeftMargin

    val guideline1End: Int
        get() = firstItemRightMargin

    val guideline2Begin: Int
        get() = lastItemLeftMargin

    val guideline2End: Int
        get() = lastItemRightMargin

    override val goodsId: Long get() = viewType
}
