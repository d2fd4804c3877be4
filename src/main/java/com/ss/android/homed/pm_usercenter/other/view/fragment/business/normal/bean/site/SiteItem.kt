/*
 * Declares a site entry; id, viewCount and goldSite are always present, and the other fields may
 * be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site

/**
 * 工地（在建项目）条目，parseSite解析为SiteItemData
 */
interface SiteItem {
    val id: String
    val siteImageUrl: String?
    val communityName: String?
    val houseType: String?
    val stage: String?
    val duration: String?
    val distance: String?
    val viewCount: Int
    val goldSite: Int
    val displayUrl: String?
}
