package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 标题-文本字段实体
 *
 * </pre>
 */

class TitleRightTextBean(
        private val mViewType: Long,
        private val mViewGroupType: Long,
        val mTitleText: String,
        val mRightText: String? = null,
        val mMarginLeft: Int,
        val mMarginRight: Int
) : Identifiable {

    /**
     * The id is the group type, not the title.
     */
    override fun getGoodsId(): Long {
        return mViewGroupType
    }
}
