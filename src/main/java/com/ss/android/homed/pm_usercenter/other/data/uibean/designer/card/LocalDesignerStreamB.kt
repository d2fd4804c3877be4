package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

// default view type is 1 shl 41
class LocalDesignerStreamB(private val items: List<LocalDesignerItemB>, private val viewType: Long = 2199023255552L, private val viewGroupType: Long = viewType): Identifiable, List<LocalDesignerItemB> by items {
    /**
     * The id is the group type, not an item id, so it defaults to the 1 shl 41 view type.
     */
    override val goodsId: Long get() {
        return viewGroupType
    }
}
