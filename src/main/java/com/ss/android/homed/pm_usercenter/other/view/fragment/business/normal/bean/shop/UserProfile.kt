/*
 * Read-only view of a profile header, except for the following flag, which setFollowing can change
 * in place so the same object can reflect a later follow change.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

import com.ss.android.homed.pm_usercenter.bean.ShareInfo

interface UserProfile {
    fun getAvatarUrl(): String?
    fun getVUrlSmall(): String?
    fun getUserName(): String?
    fun isShowFollowButton(): Boolean
    fun isFollowing(): Boolean
    fun setFollowing(following: Boolean)
    fun getShareInfo(): ShareInfo?
    fun getServiceType(): String?
    fun getHeadMedia(): List<HeadMedia>?
    fun getBusinessTags(): List<String>?
    fun getPkLink(): String?
    fun getPkPopText(): String?
    fun getYearBusinessInfo(): Award?
}
