package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * A filter group is itself the list of its filters, plus layout padding and line limit.
 */
interface FilterGroup : Identifiable, List<CommentFilterBean> {
    fun getPaddingLeft(): Int
    fun getPaddingRight(): Int
    fun getMaxLine(): Int
}
