/*
 * Turns site JSON into a SiteGroup, then into a SiteCardList UI bean. parseSiteGroup reads the
 * named object and its brand and author, then calls parseSite for each site_list entry and drops
 * entries without an id. toUiBean maps each item to a SiteCard, building tag and view-count text.
 * Each stage returns null instead of an empty result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SiteCard
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SiteCardList
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns null for a null array, an out-of-range or non-object entry, or a null or blank id; other
 * fields may stay null.
 */
fun parseSite(array: JSONArray?, index: Int): SiteItem? {
    if (array == null) return null
    val obj = array.optJSONObject(index) ?: return null
    val id = JsonUtils.optNonEmptyString(obj, "id")
    val userId = JsonUtils.optNonEmptyString(obj, "user_id")
    val pic = JsonUtils.optNonEmptyString(obj, "pic")
    val title = JsonUtils.optNonEmptyString(obj, "title")
    val houseType = JsonUtils.optNonEmptyString(obj, "house_type")
    val stage = JsonUtils.optNonEmptyString(obj, "current_stage")
    val duration = JsonUtils.optNonEmptyString(obj, "duration")
    val distance = JsonUtils.optNonEmptyString(obj, "distance")
    // optInt gives 0 for a missing or non-numeric key, so absent counts read as 0 and an absent
    // gold reads as not gold.
    val viewCount = obj.optInt("view_people")
    val goldSite = obj.optInt("gold")
    val displayUrl = JsonUtils.optNonEmptyString(obj, "display_url")
    // A site without an id is skipped
    if (id.isNullOrBlank()) return null
    return SiteItemData(
        id = id,
        userId = userId,
        siteImageUrl = pic,
        communityName = title,
        houseType = houseType,
        stage = stage,
        duration = duration,
        distance = distance,
        viewCount = viewCount,
        goldSite = goldSite,
        displayUrl = displayUrl
    )
}

/**
 * Returns null for a null obj, a missing object under name, a missing or empty site_list, or no
 * entry with an id. Three entries where two lack ids give a one-item group.
 */
fun parseSiteGroup(obj: JSONObject?, name: String): SiteGroup? {
    if (obj == null) return null
    val context = obj.optJSONObject(name) ?: return null
    val brand = BrandInfoParser.parse(context)
    val author = AuthorDetailParser.parse(context)
    val array = context.optJSONArray("site_list")
    val items = if (array != null && array.length() > 0) {
        ArrayList<SiteItem>().apply {
            for (index in 0 until array.length()) {
                parseSite(array, index)?.also(::add)
            }
        }
    } else {
        return null
    }
    // This check is needed because site_list can hold only entries that parseSite rejects.
    if (items.isEmpty()) return null
    return ReadOnlySiteGroup(brand, author, items)
}

fun SiteGroup?.toUiBean(): SiteCardList? {
    // A null receiver is allowed, so this can be chained straight onto parseSiteGroup's result.
    if (this == null || this.isEmpty()) return null
    val uiList = ArrayList<SiteCard>().also { uiList ->
        for (item in this) {
            // Tags are the duration followed by the stage, blank values left out
            val tags = ArrayList<String>().apply {
                // A duration "2 months" with a blank stage gives ["2 months"]. When both are
                // blank, ifEmpty turns the list into null.
                item.duration?.takeIf { it.isNotBlank() }?.also(::add)
                item.stage?.takeIf { it.isNotBlank() }?.also(::add)
            }.ifEmpty { null }
            // A count of 12 gives "12人看过"; a count of 0 or less gives no text.
            val viewText = if (item.viewCount > 0) {
                "${item.viewCount}人看过"
            } else null
            // Only a goldSite of 1 sets mIsGoldSite; any other value leaves it false.
            uiList.add(
                SiteCard(
                    mID = item.id,
                    mSiteImageUrl = item.siteImageUrl,
                    mCommunityName = item.communityName,
                    mHouseType = item.houseType,
                    mTagList = tags,
                    mDistance = item.distance,
                    mViewCount = viewText,
                    mIsGoldSite = item.goldSite == 1,
                    mDisplayUrl = item.displayUrl
                )
            )
        }
    }
    return if (uiList.isEmpty()) null else SiteCardList(uiList)
}
