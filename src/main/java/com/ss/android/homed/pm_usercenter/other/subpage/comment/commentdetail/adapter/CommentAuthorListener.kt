/*
 * Callback contract for a comment's author: one method each for click, follow and action, each
 * given the UiCommentAuthor involved.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAuthor

interface CommentAuthorListener {
    fun onAuthorClick(author: UiCommentAuthor)

    fun onAuthorFollow(author: UiCommentAuthor)

    fun onAuthorAction(comment: UiCommentAuthor)
}
