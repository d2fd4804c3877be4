/*
 * Gives the adapter a fixed identifier through Identifiable.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.comment

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 *
 * UIViewType的功能： 一种viewType固定对应一种view
 *
 * 对应关系，一般用给adapter作为标识符
 */
class UIViewType(
    private val mViewType: Long = 8192L,
    private val mViewGroupType: Long = mViewType
) : Identifiable {
    /**
     * Returns the group type, which falls back to mViewType when no group is passed.
     */
    override val goodsId: Long get() = mViewGroupType
}
