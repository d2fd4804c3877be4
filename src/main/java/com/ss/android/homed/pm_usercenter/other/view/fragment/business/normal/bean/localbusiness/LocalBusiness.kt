package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import com.ss.android.homed.pi_basemodel.IImage

/**
 * Concrete entry; companyId is kept here only and is not visible through ILocalBusiness. As a
 * data class it compares by every field, including the cover image and the lists.
 */
data class LocalBusiness(
    override val userId: String,
    val companyId: String,
    override val organizationId: String?,
    override val name: String,
    override val avatarUrl: String,
    override val vSmallUrl: String?,
    override val price: String?,
    override val coverImage: IImage,
    override val tagList: List<LocalBusinessTag>?,
    override val recommendReason: String?,
    override val score: Double,
    override val distance: String?,
    override val address: String?,
    override val servicePeople: String?,
    override val chainTag: String?,
    override val followedTag: String?,
    override val localBusinessActivityList: List<LocalBusinessActivityInfo>?,
    override val localBusinessRankList: List<LocalBusinessRank>?
) : ILocalBusiness
