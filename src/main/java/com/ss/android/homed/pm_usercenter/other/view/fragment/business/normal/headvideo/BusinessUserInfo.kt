/*
 * Head user card. Name and avatar are never blank when built by convert, and isFollowed can change
 * after creation.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

import com.ss.android.homed.pm_usercenter.bean.ShareInfo

class BusinessUserInfo (
    val name: String,
    val isFollowShown: Boolean,
    var isFollowed: Boolean,
    val avatarUrl: String,
    val shareInfo: ShareInfo?,
    val serviceType: String?,
    val vipUrl: String?
)
