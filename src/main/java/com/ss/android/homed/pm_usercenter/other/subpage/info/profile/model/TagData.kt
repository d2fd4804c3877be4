/*
 * Stores every field TagParser reads, but exposes only the name, icon URL and display URL through
 * ITag; the ID, English name, colors and popup values have no getter here.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

class TagData(
    private val mID: String,
    private val mName: String,
    private val mNameEn: String?,
    private val mIconUrl: String?,
    private val mBackGroundColor: String?,
    private val mFontColor: String?,
    private val mDisplayUrl: String?,
    private val mPopupCode: String?,
    private val mPopupMaterial: String?,
    private val mPopupMaterialUrl: String?
) : ITag {
    override fun getName() = mName
    override fun getIconUrl() = mIconUrl
    override fun getDisplayUrl() = mDisplayUrl
}
