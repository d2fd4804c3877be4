package com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

// default view type is 1 shl 44
class LocalBusinessDataA(private val items: List<LocalBusinessItemA>, private val viewType: Long = 17592186044416L, private val viewGroupType: Long = viewType): Identifiable, List<LocalBusinessItemA> by items {
    /**
     * The id is the group type, not an item id, so it defaults to the 1 shl 44 view type.
     */
    override val goodsId: Long get() {
        return viewGroupType
    }
}
