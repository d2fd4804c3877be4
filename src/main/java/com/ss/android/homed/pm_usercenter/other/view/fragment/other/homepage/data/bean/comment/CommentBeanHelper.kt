package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup

/**
 * Gives null when the bean is null or no entry converts. Entries whose conversion returns null are
 * dropped.
 */
fun CommentBean?.toUiModel(
    extractSourceEvent: Boolean,
    showPhotoInfo: Boolean,
    showSpu: Boolean,
    fontSize: Boolean
): CommentCardGroup? {
    val commentList = this?.mapNotNull {
        it.toUIComment(
            extractSourceEvent = extractSourceEvent,
            showPhotoInfo = showPhotoInfo,
            showSpu = showSpu,
            fontSize = fontSize,
            alwaysEnableProfit = true,
            imagesPerLine = 3
        )
    }
    return if (commentList.isNullOrEmpty()) null else CommentCardGroup(commentList.toMutableList())
}
