package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 单文本字段实体
 *
 * </pre>
 */

class SingleTextBean(
    val mViewType: Long,
    private val mViewGroupType: Long,
    val mTitleText: String,
    val mSingleText: String? = null,
    val mTitleRightIcon: Int? = null,
    val mMaxLine: Int = 1,
    val mIsLink: Boolean = false,
    val mMarginLeft: Int,
    val mMarginRight: Int,
    val mContentMarginLeft: Int
) : Identifiable {

    /**
     * The id is the group type, so beans of one group share it.
     */
    override fun getGoodsId(): Long {
        return mViewGroupType
    }
}
