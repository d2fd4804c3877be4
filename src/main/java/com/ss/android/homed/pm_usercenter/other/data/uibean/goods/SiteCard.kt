/*
 * Holds one site post card's data, fixed at construction, and serves it through the FooterUiBean
 * getters. Each getter returns its constructor value unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

/**
 *  des    : 工地贴 卡片
 */
class SiteCard(
    private val mID: String,
    private val mSiteImageUrl: String?,
    private val mCommunityName: String?,
    private val mHouseType: String?,
    private val mTagList: List<String>?,
    private val mDistance: String?,
    private val mViewCount: String?,
    private val mIsGoldSite: Boolean,
    private val mDisplayUrl: String?) : FooterUiBean {

    /**
     * Only this ID and the gold-site flag are non-null; every other getter may return null.
     */
    override fun getId(): String {
        return mID
    }

    override fun getSiteImageUrl(): String? {
        return mSiteImageUrl
    }

    override fun getCommunityName(): String? {
        return mCommunityName
    }

    override fun getHouseType(): String? {
        return mHouseType
    }

    /**
     * Returns the list reference passed in, so later changes made by its owner are visible here.
     */
    override fun getTagList(): List<String>? {
        return mTagList
    }

    override fun getDistance(): String? {
        return mDistance
    }

    override fun getViewCount(): String? {
        return mViewCount
    }

    override fun isGoldSite(): Boolean {
        return mIsGoldSite
    }

    override fun getDisplayUrl(): String? {
        return mDisplayUrl
    }
}
