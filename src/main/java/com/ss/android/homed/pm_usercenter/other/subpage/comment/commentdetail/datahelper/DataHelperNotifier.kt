/*
 * Callbacks that CommentListDataHelper fires after rebuilding entries from new detail or list
 * data.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper

interface DataHelperNotifier {

    fun onCommentDetailUpdated()

    fun onCommentListUpdated()
}
