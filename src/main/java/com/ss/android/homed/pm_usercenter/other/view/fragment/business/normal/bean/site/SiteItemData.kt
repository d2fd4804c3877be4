/*
 * Holds one parsed site's fields as a SiteItem. userId is kept private, and no property shown here
 * exposes it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site

class SiteItemData(
    override val id: String,
    private val userId: String?,
    override val siteImageUrl: String?,
    override val communityName: String?,
    override val houseType: String?,
    override val stage: String?,
    override val duration: String?,
    override val distance: String?,
    override val viewCount: Int,
    override val goldSite: Int,
    override val displayUrl: String?
) : SiteItem
