/*
 * Holds one collapsible text row with title, body, optional label and margins, starting folded
 * with a three-line limit; isFoldState is its only mutable field.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.model.item

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * <pre>
 * desc   : 折叠文本字段实体
 *
 * </pre>
 */

class FoldTextBean(
    val viewType: Long,
    private val mViewGroupType: Long,
    val titleText: String,
    val foldText: String,
    val maxLine: Int = 3,  //默认超过3行
    var isFoldState: Boolean = true, //默认折叠
    val labelText: String? = null,
    val marginLeft: Int,
    val marginRight: Int,
    val contentMarginLeft: Int
) : Identifiable {

    /**
     * Beans built with the same group type report the same id.
     */
    override val goodsId: Long get() {
        return mViewGroupType
    }
}
