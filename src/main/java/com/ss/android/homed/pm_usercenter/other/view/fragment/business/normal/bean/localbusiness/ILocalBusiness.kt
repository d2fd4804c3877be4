package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import com.ss.android.homed.pi_basemodel.IImage

/**
 * Read-only view of one local business entry; a nullable member means the value may be absent,
 * while the non-null ones are always present.
 */
interface ILocalBusiness {
    val mUserID: String
    val mOrganizationID: String?
    val mName: String
    val mAvatarUrl: String
    val mVSmallUrl: String?
    val mPrice: String?
    val mCoverImage: IImage
    val mTagList: List<LocalBusinessTag>?
    val mRecommendReason: String?
    val mScore: Double
    val mDistance: String?
    val mAddress: String?
    val mServicePeople: String?
    val mChainTag: String?
    val mFollowedTag: String?
    val mLocalBusinessActivityList: List<LocalBusinessActivityInfo>?
    val mLocalBusinessRankList: List<LocalBusinessRank>?
}
