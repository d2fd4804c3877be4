/*
 * Converts a possibly null CommentBean into one CommentCardGroup of UI comments, dropping every
 * entry whose conversion returns null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment

fun CommentBean?.toUiModel(
    extractSourceEvent: Boolean,
    showPhotoInfo: Boolean,
    showSpu: Boolean,
    fontSize: Boolean
): CommentCardGroup? {
    val commentList = this?.mapNotNull {
        it.toUIComment(
            extractSourceEvent,
            showPhotoInfo,
            showSpu,
            fontSize,
            true,
            3
        )
    }
    // A null bean, or one where no entry converts, gives null rather than an empty group.
    return if (commentList.isNullOrEmpty()) null else CommentCardGroup(commentList.toMutableList<IUIComment>())
}
