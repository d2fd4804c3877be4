package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.evsaria.android.uikit.utils.UIUtils

/**
 * Header row with title and optional right-hand link text, shown by default. Padding values are
 * pixels, converted from dp when the defaults are used; mPaddingBottom defaults to zero.
 */
class TitleBarItem(
    private val mTitleText: String,
    private val mRightText: String = "更多",
    private val mShowRight: Boolean = true,
    private val mDisplayUrl: String? = null,
    private val mStyle: Int = 1,
    private val mPaddingTop: Int = UIUtils.dpToPx(20),
    private val mPaddingBottom: Int = 0,
    private val mPaddingLeft: Int = UIUtils.dpToPx(16),
    private val mPaddingRight: Int = UIUtils.dpToPx(16),
    private val mBackGroundRes: Int? = null,
    private val mViewType: Long,
    private val mViewGroupType: Long = mViewType
) : Identifiable {
    fun getTitleText() = mTitleText

    fun getRightText() = mRightText

    fun isShowRight() = mShowRight

    fun getDisplayUrl() = mDisplayUrl

    fun getStyle() = mStyle

    fun getPaddingTop() = mPaddingTop

    fun getPaddingBottom() = mPaddingBottom

    fun getPaddingLeft() = mPaddingLeft

    fun getPaddingRight() = mPaddingRight

    fun getBackgroundRes() = mBackGroundRes

    fun getViewType(): Long = mViewType

    /**
     * Identity comes from mViewGroupType, not mViewType; both are equal unless a group type is
     * passed explicitly.
     */
    override fun getGoodsId() = mViewGroupType

    companion object
}
