package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 标签列表实体
 *
 * </pre>
 */

class TagListBean(
    val mViewType: Long,
    private val mViewGroupType: Long,
    val mTagList: List<TagInfo>,
    val mMarginLeft: Int,
    val mMarginRight: Int
) : Identifiable {

    /**
     * The id is the group type, not the tag contents.
     */
    override fun getGoodsId(): Long {
        return mViewGroupType
    }
}
