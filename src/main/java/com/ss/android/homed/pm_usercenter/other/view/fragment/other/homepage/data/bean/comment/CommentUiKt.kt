package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.UIComment
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * Builds the display model, combining server fields with the current user and screen width.
 */
fun Comment2.toUIComment(
    allowFollow: Boolean = false,
    showSignCertificate: Boolean = false,
    showInteractLayout: Boolean = false,
    showBusinessReply: Boolean = false,
    showStoreName: Boolean = false,
    contentMaxLineCount: Int = Int.MAX_VALUE): UIComment {
    // The raw score is ten times the shown value, so 45 becomes 4.5.
    val score = (score / 10.0)
    val hasLabel = !labelList.isNullOrEmpty()
    val hasImage = !pictureList.isNullOrEmpty()
    // The delete icon shows only on the viewer's own comment when deletion is allowed. A null
    // isCanDelete counts as not allowed.
    val exposeDeleteIcon = UserCenterManager.getInstance().userInfo?.userName == userName && isCanDelete == true
    // Follow is offered only on other users' comments, and only when allowFollow is set.
    val exposeFollowButton = UserCenterManager.getInstance().userInfo?.userName != userName && allowFollow
    val label = if (hasLabel) labelList?.joinToString(separator = " | ") else null
    // Each sub-score is split into whole and tenths digits, so 45 shows as "4.5". Entries are
    // separated by two spaces.
    val otherScoreDisplay = scoreList?.joinToString(separator = "  ") { "${it.name} ${it.score / 10}.${it.score % 10}" }
    // A null address leaves a trailing space after the time.
    val publisher = "$publishTime ${address ?: ""}"
    val imageDisplayText = if (hasImage)
        // Shown only when there are more than three pictures, capped at 9. For example, 12
        // pictures give "9" and 3 give null.
        pictureList?.let { if (it.size > 3) minOf(9, it.size).toString() else null } else null
    // screen width minus 44dp, split into three image cells
    val imageCellWidth = (DimenUtils.getScreenWidth(AppContext2.getApplication()) - UIUtils.dpToPx(44)) / 3
    return UIComment(
        entity = this,
        hasLabel = hasLabel,
        hasImage = hasImage,
        exposeDeleteIcon = exposeDeleteIcon,
        exposeFollowButton = exposeFollowButton,
        showSignCertificate = showSignCertificate,
        showInteractLayout = showInteractLayout,
        showBusinessReply = showBusinessReply,
        showStoreName = showStoreName,
        score = score,
        imageDisplayText = imageDisplayText,
        label = label,
        otherScoreDisplay = otherScoreDisplay,
        publisher = publisher,
        imageCellWidth = imageCellWidth,
        imageSpanCount = 3,
        userName = userName,
        userId = userId,
        userNickname = userNickname,
        userAvatar = userAvatar,
        isVerified = isVerified,
        evaluateId = evaluateId,
        groupId = groupId,
        isHighQuality = isHighQuality,
        isSign = isSign,
        content = content,
        contentMaxLineCount = contentMaxLineCount,
        pictureList = pictureList,
        isFavor = isFavor,
        favorCnt = favorCnt,
        isDigg = isDigg,
        diggCnt = diggCnt,
        replyCount = replyCount,
        businessReply = businessReply,
        shopName = shopName,
        storeInfo = organizationInfo,
    )
}
