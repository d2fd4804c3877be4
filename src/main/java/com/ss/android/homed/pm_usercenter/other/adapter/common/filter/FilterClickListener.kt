/*
 * Receives a tapped filter tag together with the id of its group.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.filter

import com.ss.android.homed.pm_usercenter.other.data.uibean.items.CommentFilterBean

interface FilterClickListener {
    fun onFilterClick(groupId: Long, item: CommentFilterBean)
}
