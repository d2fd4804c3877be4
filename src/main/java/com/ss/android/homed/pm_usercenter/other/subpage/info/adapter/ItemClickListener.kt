/*
 * Declares one callback that reports a click on a tag list entry.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TagListBean

interface ItemClickListener {
    fun onItemClick(item: TagListBean, view: Int)
}
