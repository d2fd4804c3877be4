/*
 * Callback through which implementers are asked to refresh the comments.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

interface CommentRefreshListener {
    fun onRefresh()
}
