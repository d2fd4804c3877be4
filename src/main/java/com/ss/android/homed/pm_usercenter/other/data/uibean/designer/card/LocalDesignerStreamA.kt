package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

// default view type is 1 shl 40
class LocalDesignerStreamA(private val items: List<LocalDesignerItemA>, private val viewType: Long = 1099511627776L, private val viewGroupType: Long = viewType): Identifiable, List<LocalDesignerItemA> by items {
    /**
     * The id is the group type, not an item id, so it defaults to the 1 shl 40 view type.
     */
    override val goodsId: Long get() {
        return viewGroupType
    }
}
