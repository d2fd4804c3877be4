/*
 * Wraps comment items with a total count and exposes its view group type as the Identifiable id.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

// Read-only list view over the given items
class CommentItemList(
    val mTotalCount: Int,
    mList: List<CommentContent>,
    private val mViewType: Long = 8L,
    val mViewGroupType: Long = mViewType
) : Identifiable, List<CommentContent> by mList {
    /**
     * goodsId returns mViewGroupType, which defaults to mViewType, 8 unless given.
     */
    override val goodsId: Long get() = mViewGroupType
}
