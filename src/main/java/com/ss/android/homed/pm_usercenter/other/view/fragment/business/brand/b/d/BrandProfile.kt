/*
 * Brand header data: media lists, counts held as strings, nested brand info, clue pages and share
 * data. Only the follow flag is writable.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

import com.ss.android.homed.pm_usercenter.bean.ShareInfo

/**
 * Brand profile.
 */
interface BrandProfile {
    val headPics: List<String>?
    val headVideos: List<String>?
    val avatarUrl: String?
    val userName: String?
    val fansCount: String?
    val favorCount: String?
    var isFollowing: Boolean
    val brandInfo: BrandInfoSource?
    val cluePages: ClueItemList?
    val shareInfo: ShareInfo?
}
