/*
 * UI bean holding an optional avatar URL; goodsId returns mViewGroupType, by default the view type
 * 32.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class UiCommentAvatar(
    val mAvatarUrl: String?,
    private val mViewType: Long = 32L,
    val mViewGroupType: Long = mViewType
) : Identifiable {
    override val goodsId: Long get() = mViewGroupType
}
