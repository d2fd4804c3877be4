/*
 * Callbacks a comment list raises for a card: delete and share must be implemented, while
 * exposure, primary, secondary and selection callbacks do nothing unless overridden.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment

interface CommentActionListener : CommentBindListener {
    fun onCommentDelete(comment: IUIComment)

    fun onCommentShare(comment: IUIComment)

    fun onCardExpose(comment: IUIComment) {

    }

    fun onSecondaryAction(comment: IUIComment) {

    }

    fun onPrimaryAction(comment: IUIComment) {

    }

    fun onSelected(comment: IUIComment) {

    }
}
