package com.ss.android.homed.pm_usercenter.bean

/**
 * MenuExhibit
 * 展位实体
 */
data class MenuExhibit(
        val mName: String?,
        val mLabel: String?,
        val mIcon: String?,
        val mUri: String?,
        val mRedDot: Int,
        private val mIsShow: Boolean,
        val mNeedLogin: Boolean,
        val mType: String?,
        val mCancelRedDot: Boolean
) {
    /**
     * Displayable only when the show flag is set and name, icon and uri are all non-blank.
     */
    fun isDisplayable()= mIsShow && !mName.isNullOrBlank() && !mIcon.isNullOrBlank() && !mUri.isNullOrBlank()
}
