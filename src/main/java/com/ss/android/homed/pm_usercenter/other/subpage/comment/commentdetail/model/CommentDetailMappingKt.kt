/*
 * Extension functions turn a parsed CommentDetail into the UI beans the detail page shows: the
 * comment row and, if present, the author row.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.UIComment
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.toUIComment

fun CommentDetail.toUIComment(): UIComment {
    // Int.MAX_VALUE lines shows the full text on the detail page, with the favor/digg interact row.
    val uiComment = this.comment.toUIComment(
        showSignCertificate = true,
        showInteractLayout = true,
        contentMaxLineCount = Int.MAX_VALUE
    )
    // buttonDoc is written after the conversion, so it replaces whatever signCertificateText the
    // conversion produced, even when it is null.
    uiComment.signCertificateText = buttonDoc
    return uiComment
}

/**
 * Returns null when author is null; otherwise it copies each author field into a UiCommentAuthor
 * with the default view type 2.
 */
fun CommentDetail.toUICommentAuthorInfo(): UiCommentAuthor? {
    return this.author?.run {
        UiCommentAuthor(
            authorID,
            authorAvatarURL,
            authorName,
            verifyImg,
            price,
            button
        )
    }
}
