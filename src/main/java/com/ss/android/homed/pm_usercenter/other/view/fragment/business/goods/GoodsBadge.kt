/*
 * Badge colors and text, built only when all three values are non-blank.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods

interface GoodsBadge {

    // 开始颜色
    fun getStartColor(): String

    // 结束颜色
    fun getEndColor(): String

    // 文本
    fun getText(): String

}
