/*
 * Holds the values UserProfileParser.parseUserProfile reads and returns them through UserProfile;
 * following is the only mutable field.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

import com.ss.android.homed.pm_usercenter.bean.ShareInfo

/**
 * Arguments are positional and many share the type String?, so the parser must pass them in this
 * exact order or values land in the wrong field.
 */
class UserProfileImpl internal constructor(
    private val picCount: String?,
    private val videoCount: String?,
    private val avatarUrl: String?,
    private val vUrlSmall: String?,
    private val userName: String?,
    private val fansCount: String?,
    private val favorCount: String?,
    private val showFollowButton: Boolean,
    private var following: Boolean,
    private val shareInfo: ShareInfo?,
    private val serviceType: String?,
    private val headMedia: List<HeadMedia>?,
    private val tags: List<String>?,
    private val pkLink: String?,
    private val pkPopText: String?,
    private val yearBusinessInfo: Award?
): UserProfile {
    override fun getAvatarUrl(): String? {
        return avatarUrl
    }

    override fun getVUrlSmall(): String? {
        return vUrlSmall
    }

    override fun getUserName(): String? {
        return userName
    }

    override fun isShowFollowButton(): Boolean {
        return showFollowButton
    }

    override fun isFollowing(): Boolean {
        return following
    }

    /**
     * Mutates this instance in place, so every holder of the same object sees the new follow
     * state.
     */
    override fun setFollowing(following: Boolean) {
        this.following = following
    }

    override fun getShareInfo(): ShareInfo? {
        return shareInfo
    }

    override fun getServiceType(): String? {
        return serviceType
    }

    override fun getHeadMedia(): List<HeadMedia>? {
        return headMedia
    }

    /**
     * Returns the cover image URLs parseUserProfile collected from all head media, not a tags JSON
     * field; the list is empty rather than null when there are none.
     */
    override fun getBusinessTags(): List<String>? {
        return tags
    }

    override fun getPkLink(): String? {
        return pkLink
    }

    override fun getPkPopText(): String? {
        return pkPopText
    }

    override fun getYearBusinessInfo(): Award? {
        return yearBusinessInfo
    }
}
