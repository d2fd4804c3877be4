/*
 * UI bean for the author row; the view type defaults to 2, and goodsId returns mViewGroupType,
 * which equals the view type unless it is passed separately.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model

import com.ss.android.homed.pi_basemodel.advisoryinfo.AdvisoryInfo
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class UiCommentAuthor(
    val mAuthorID: String,
    val mAuthorAvatarURL: String,
    val mAuthorName: String,
    val verifyImg: String?,
    val price: String?,
    val button: AdvisoryInfo?,
    private val mViewType: Long = 2L,
    val mViewGroupType: Long = mViewType
) : Identifiable {
    override val goodsId: Long get() = mViewGroupType
}
