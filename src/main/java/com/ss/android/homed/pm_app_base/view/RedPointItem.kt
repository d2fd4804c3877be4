/*
 * Holds one red point's fixed priority and its mutable visibility flag, which MainTabRedPoint
 * toggles.
 */
package com.ss.android.homed.pm_app_base.view

/***
 * 一个红点item，包含优先级和是否显示
 */
class RedPointItem(private val mPriority: Int, private var mVisible: Boolean) {
    companion object

    fun getPriority() = mPriority

    fun setVisible(visible: Boolean) {
        this.mVisible = visible
    }

    fun isVisible() = mVisible
}
