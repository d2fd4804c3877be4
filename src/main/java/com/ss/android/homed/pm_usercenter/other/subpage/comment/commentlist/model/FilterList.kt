/*
 * A read-only, Identifiable list of filter items with line and selection limits.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

interface FilterList : Identifiable, List<FilterItem> {

    val maxLine: Int
    val maxSelected: Int

}
