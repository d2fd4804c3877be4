package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 标题多文本字段实体
 *
 * </pre>
 */

class TitleMultipleTextBean(
    private val mViewType: Long,
    private val mViewGroupType: Long,
    val mTitleText: String,
    val mMultipleTextList: List<TextItem>,
    val mMarginLeft: Int,
    val mMarginRight: Int,
    val mContentMarginLeft: Int
) : Identifiable {

    /**
     * The id is the group type, not the text list.
     */
    override fun getGoodsId(): Long {
        return mViewGroupType
    }
}
