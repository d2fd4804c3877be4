/*
 * Answers width and height queries for each tag, keyed by its position.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

// 提供控件宽高信息
interface TagDimensionProvider {

    fun getTagWidth(position: Int): Int

    fun getTagHeight(position: Int): Int

}
