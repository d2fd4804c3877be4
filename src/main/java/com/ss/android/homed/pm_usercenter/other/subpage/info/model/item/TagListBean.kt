/*
 * Carries a row of TagInfo entries with side margins; goodsId returns the group type, so it
 * identifies the row rather than any single tag.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 标签列表实体
 *
 * </pre>
 */

class TagListBean(
    val viewType: Long,
    private val mViewGroupType: Long,
    val tagList: List<TagInfo>,
    val marginLeft: Int,
    val marginRight: Int
) : Identifiable {

    override val goodsId: Long get() {
        return mViewGroupType
    }
}
