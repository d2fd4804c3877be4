/*
 * An Identifiable list of filter options with horizontal padding and a maximum line count.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

interface FilterGroup : Identifiable, List<CommentFilterBean> {
    val paddingLeft: Int
    val paddingRight: Int
    val maxLine: Int
}
