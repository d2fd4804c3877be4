/*
 * Read-only view of one local business entry. Only userId, name, avatarUrl, coverImage and score
 * are non-null; the descriptive text and the tag, activity and rank lists may be absent.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import com.ss.android.homed.pi_basemodel.IImage

interface ILocalBusiness {
    val userId: String
    /**
     * organizationId may be null even though userId is always present.
     */
    val organizationId: String?
    val name: String
    val avatarUrl: String
    val vSmallUrl: String?
    val price: String?
    val coverImage: IImage
    val tagList: List<LocalBusinessTag>?
    val recommendReason: String?
    val score: Double
    val distance: String?
    val address: String?
    val servicePeople: String?
    val chainTag: String?
    val followedTag: String?
    val localBusinessActivityList: List<LocalBusinessActivityInfo>?
    val localBusinessRankList: List<LocalBusinessRank>?
}
