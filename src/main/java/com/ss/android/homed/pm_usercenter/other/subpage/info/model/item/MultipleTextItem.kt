/*
 * Holds one multi-line text block (a title, a list of TitleIconBean rows and its margins), which
 * the page identifies by its view group type.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class MultipleTextItem(val viewType: Long,
                       private val mViewGroupType: Long,
                       val title: String,
                       val multipleTextList: MutableList<TitleIconBean>,
                       val marginLeft: Int,
                       val marginRight: Int,
                       val contentMarginLeft: Int) : Identifiable{
    /**
     * The identity comes from mViewGroupType, not viewType, so two items that share a group type
     * report the same goodsId.
     */
    override val goodsId: Long get() {
        return mViewGroupType
    }
}
