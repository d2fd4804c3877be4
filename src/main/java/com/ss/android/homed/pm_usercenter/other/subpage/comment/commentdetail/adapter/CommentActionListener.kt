/*
 * Callback contract for comment content: implementers receive the CommentContent an action was
 * raised on, and can be asked to refresh.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentContent

interface CommentActionListener {
    fun onContentAction(comment: CommentContent)

    fun refresh()
}
