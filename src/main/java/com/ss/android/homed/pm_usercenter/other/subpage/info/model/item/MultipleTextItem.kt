package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class MultipleTextItem(private val mViewType: Long,
                       private val mViewGroupType: Long,
                       val mTitleText: String,
                       val mMultipleTextList: MutableList<TitleIconBean>,
                       val mMarginLeft: Int,
                       val mMarginRight: Int,
                       val mContentMarginLeft: Int) : Identifiable{
    /**
     * Returns the view group type, so items are identified by their group type, not by a goods id.
     */
    override fun getGoodsId(): Long {
        return mViewGroupType
    }
}
