package com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

// default view type is 1 shl 45
class LocalBusinessDataB(private val items: List<LocalBusinessItemB>, private val viewType: Long = 35184372088832L, private val viewGroupType: Long = viewType): Identifiable, List<LocalBusinessItemB> by items {
    /**
     * The id is the group type, not an item id, so it defaults to the 1 shl 45 view type.
     */
    override val goodsId: Long get() {
        return viewGroupType
    }
}
