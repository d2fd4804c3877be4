/*
 * Describes one titled text row with optional text and title-right icon, a one-line limit by
 * default, a link flag and margins.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 单文本字段实体
 *
 * </pre>
 */

class SingleTextBean(
    val viewType: Long,
    private val mViewGroupType: Long,
    val title: String,
    val singleText: String? = null,
    val titleRightIcon: Int? = null,
    val maxLine: Int = 1,
    val isLink: Boolean = false,
    val marginLeft: Int,
    val marginRight: Int,
    val contentMarginLeft: Int,
    // 内容高度随文字自适应（不限定单行高度）
    val isWrapHeight: Boolean = false
) : Identifiable {

    /**
     * The id is the group type, so every row built with the same group type shares it.
     */
    override val goodsId: Long get() {
        return mViewGroupType
    }
}
