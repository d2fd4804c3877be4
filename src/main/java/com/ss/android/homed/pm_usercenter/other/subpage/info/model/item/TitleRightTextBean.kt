/*
 * Holds a row with a title, optional right-side text and side margins; goodsId returns the group
 * type, so rows of one group share an id.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 标题-文本字段实体
 *
 * </pre>
 */

class TitleRightTextBean(
        val viewType: Long,
        private val mViewGroupType: Long,
        val title: String,
        val rightText: String? = null,
        val marginLeft: Int,
        val marginRight: Int
) : Identifiable {

    override val goodsId: Long get() {
        return mViewGroupType
    }
}
