package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

/**
 * A site card shown at the foot of a business list: its picture, community, house type, tags,
 * distance, view count, gold-site mark and the link opened on click.
 */
interface FooterUiBean {
    fun getId(): String

    fun getSiteImageUrl(): String?

    fun getCommunityName(): String?

    fun getHouseType(): String?

    fun getTagList(): List<String>?

    fun getDistance(): String?

    fun getViewCount(): String?

    fun isGoldSite(): Boolean

    fun getDisplayUrl(): String?
}
