/*
 * Declares the callback for a tapped filter tag, which receives the FilterItem and its position.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterItem

interface CommentItemListener {
    fun onItemClick(item: FilterItem, position: Int)
}
