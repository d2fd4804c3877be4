package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import com.ss.android.homed.pi_basemodel.IImage

/**
 * Concrete entry; mCompanyID is kept here only and is not visible through ILocalBusiness. As a
 * data class it compares by every field, including the cover image and the lists.
 */
data class LocalBusiness(
    override val mUserID: String,
    val mCompanyID: String,
    override val mOrganizationID: String?,
    override val mName: String,
    override val mAvatarUrl: String,
    override val mVSmallUrl: String?,
    override val mPrice: String?,
    override val mCoverImage: IImage,
    override val mTagList: List<LocalBusinessTag>?,
    override val mRecommendReason: String?,
    override val mScore: Double,
    override val mDistance: String?,
    override val mAddress: String?,
    override val mServicePeople: String?,
    override val mChainTag: String?,
    override val mFollowedTag: String?,
    override val mLocalBusinessActivityList: List<LocalBusinessActivityInfo>?,
    override val mLocalBusinessRankList: List<LocalBusinessRank>?
) : ILocalBusiness
