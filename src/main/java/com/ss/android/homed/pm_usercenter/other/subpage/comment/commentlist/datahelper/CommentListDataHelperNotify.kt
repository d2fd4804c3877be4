/*
 * Callback contract that CommentListDataHelper calls after storing a new value: the item list,
 * reply list and footer callbacks receive the old and new value so a receiver can diff them, while
 * selection changes pass only the new filter, possibly null.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.datahelper

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.CommentSummary
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterItem
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterList

interface CommentListDataHelperNotify {

    fun onItemListChanged(oldList: CommentCardGroup?, newList: CommentCardGroup?)

    fun onReplyListChanged(oldList: FilterList?, newList: FilterList?)

    fun onSelectedCommentChanged(selected: FilterItem?)

    fun onFooterChanged(oldSummary: CommentSummary?, newSummary: CommentSummary?)
}
