/*
 * Callback through which implementers are asked to load more comments.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

interface CommentLoadListener {
    fun onLoadMore()
}
