package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 折叠文本字段实体
 *
 * </pre>
 */

class FoldTextBean(
    private val mViewType: Long,
    private val mViewGroupType: Long,
    val mTitleText: String,
    val mFoldText: String,
    val mMaxLine: Int = 3,  //默认超过3行
    var mIsFoldState: Boolean = true, //默认折叠
    val mLabelText: String? = null,
    val mMarginLeft: Int,
    val mMarginRight: Int,
    val mContentMarginLeft: Int
) : Identifiable {

    /**
     * The group type serves as the id, not the title or text.
     */
    override fun getGoodsId(): Long {
        return mViewGroupType
    }
}
