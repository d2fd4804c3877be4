/*
 * Holds a titled row of several TextItem entries with side margins and a separate left margin for
 * the content; goodsId returns the group type.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 标题多文本字段实体
 *
 * </pre>
 */

class TitleMultipleTextBean(
    val viewType: Long,
    private val mViewGroupType: Long,
    val title: String,
    val multipleTextList: List<TextItem>,
    val marginLeft: Int,
    val marginRight: Int,
    val contentMarginLeft: Int
) : Identifiable {

    override val goodsId: Long get() {
        return mViewGroupType
    }
}
