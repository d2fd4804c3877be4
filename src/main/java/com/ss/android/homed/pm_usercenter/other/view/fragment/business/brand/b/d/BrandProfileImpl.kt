package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

import com.ss.android.homed.pm_usercenter.bean.ShareInfo

/**
 * Brand profile info.
 */
class BrandProfileImpl(
    private val backgroundImage: String?,
    override val headPics: List<String>?,
    override val headVideos: List<String>?,
    override val avatarUrl: String?,
    override val userName: String?,
    override val fansCount: String?,
    override val favorCount: String?,
    override var isFollowing: Boolean,
    private val showFollowButton: Boolean,
    override val brandInfo: BrandInfoSource?,
    override val cluePages: ClueItemList?,
    override val shareInfo: ShareInfo?
) : BrandProfile
