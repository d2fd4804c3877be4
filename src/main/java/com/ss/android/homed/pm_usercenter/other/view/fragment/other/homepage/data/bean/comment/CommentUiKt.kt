/*
 * Maps a Comment2 into a UIComment, deriving display flags and formatted text from the comment and
 * the current user held by UserCenterManager. The caller's flags pass straight through. Delete and
 * follow visibility depend on whether the comment author's ID matches the current user's ID.
 * Scores are handled in tenths and shown with one decimal place.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.UIComment
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * The default contentMaxLineCount of Int.MAX_VALUE leaves the content unlimited.
 */
fun Comment2.toUIComment(
    allowFollow: Boolean = false,
    showSignCertificate: Boolean = false,
    showInteractLayout: Boolean = false,
    showBusinessReply: Boolean = false,
    showStoreName: Boolean = false,
    contentMaxLineCount: Int = Int.MAX_VALUE): UIComment {
    // The score is in tenths, so 45 becomes 4.5.
    val score = (getScore() / 10.0)
    val hasLabel = !getLabelList().isNullOrEmpty()
    val hasImage = !getPictureList().isNullOrEmpty()
    // Delete shows only on the current user's own comment when isCanDelete() is true; follow shows
    // only on other users' comments and only if the caller allows it.
    val exposeDeleteIcon = UserCenterManager.getInstance().userInfo?.userId == userInfo.userID && isCanDelete()
    val exposeFollowButton = UserCenterManager.getInstance().userInfo?.userId != userInfo.userID && allowFollow
    // For example, labels ["a", "b"] become "a | b".
    val label = if (hasLabel) getLabelList()?.joinToString(separator = " | ") else null
    // Sub-scores print as name plus one decimal: a score of 47 gives "name 4.7", and entries are
    // joined by two spaces; a null list gives null.
    val otherScoreDisplay = getScoreList()?.joinToString(separator = "  ") { "${it.name} ${it.score / 10}.${it.score % 10}" }
    // If the address is null, only the date and a trailing space remain.
    val publisher = "${getDate()} ${getAddress() ?: ""}"
    // Counter text appears only with more than three pictures and is capped at 9: 5 pictures give
    // "5" and 12 give "9".
    val imageDisplayText = if (hasImage)
        getPictureList()?.let { if (it.size > 3) minOf(9, it.size).toString() else null } else null
    // screen width minus 44dp, split into three image cells
    val imageCellWidth = (DimenUtils.getScreenWidth(AppContext2.getApplication2()) - UIUtils.dpToPx(44)) / 3
    // With a 1080px screen and 44dp at density 3 (132px), each cell is (1080 - 132) / 3 = 316px
    // wide, matching pictureSpanCount 3.
    return UIComment(
        comment = this,
        showLabel = hasLabel,
        showPicture = hasImage,
        showDeleteBtn = exposeDeleteIcon,
        showFollowBtn = exposeFollowButton,
        showSignCertificate = showSignCertificate,
        showInteractLayout = showInteractLayout,
        showBusinessReply = showBusinessReply,
        showStoreName = showStoreName,
        score = score,
        morePictureText = imageDisplayText,
        labelContent = label,
        scoreContent = otherScoreDisplay,
        dateAndAddress = publisher,
        pictureWidth = imageCellWidth,
        pictureSpanCount = 3,
        userID = userInfo.userID,
        avatarURL = userInfo.avatarURL,
        nickName = userInfo.nickName,
        levelURL = userInfo.levelURL,
        isFollow = userInfo.isFollow,
        evaluateId = getEvaluateId() ?: "",
        groupID = getGroupId() ?: "",
        isHighQuality = isHighQuality(),
        isSign = isSign(),
        content = getContent() ?: "",
        contentMaxLineCount = contentMaxLineCount,
        pictureList = getPictureList(),
        isFavor = isFavor,
        favorCount = favorCount,
        isDigg = isDigg,
        diggCount = diggCount,
        replyCount = replyCount,
        businessReply = businessReply,
        storeName = getShopName(),
        organizationInfo = organizationInfo,
    )
}
