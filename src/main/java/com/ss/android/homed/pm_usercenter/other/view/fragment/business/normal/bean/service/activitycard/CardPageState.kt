/*
 * Carries the fixed-count flag and card counts for one page item, identified by its group type.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class CardPageState(
    val isOnlyShowFixedCount: Boolean,
    val invisibleCount: Int,
    val cardListSize: Int,
    private val viewType: Long = 512L,
    val viewGroupType: Long = viewType,
) : Identifiable {

    // The group type identifies this item, like ActivityCardList does.
    override val goodsId: Long get() = viewGroupType
}
