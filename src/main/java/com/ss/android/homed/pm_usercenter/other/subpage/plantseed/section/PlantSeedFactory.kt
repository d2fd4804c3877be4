/*
 * Converts JSON into a PlantSeedData section, and converts a section into a UiBeanList for
 * display. parseSection reads the paging fields and parses the "content" array with
 * BrandListParser into a SectionImpl. toUiBeanList copies each BrandItem field by field into a
 * BrandUiItem.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.UiBeanList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandListParser
import org.json.JSONObject

// Returns null when the "content" array yields no items; the parsed items are copied into a new section.
public fun parseSection(json: JSONObject?): PlantSeedData? {
    if (json == null) {
        return null
    }
    val title: String? = json.optNonEmptyString("title")
    val offset: Int = json.optInt("offset")
    // has_more counts as true only when it equals 1, and a missing key reads as 0, so it is false.
    val hasMore: Boolean = json.optInt("has_more") == 1
    val total: Int = json.optInt("total")
    // Entries that the parser returns as null, or as something other than BrandItem, are dropped,
    // so a non-empty array can still give null.
    val items: List<BrandItem>? = json.optJSONArray("content")?.let { valueNonNull ->
        if (valueNonNull.length() > 0) {
            (0 until valueNonNull.length()).mapNotNull { BrandListParser.parseBrandItem(valueNonNull, it) as? BrandItem }.let { itemList -> itemList.takeIf { it.isNotEmpty() } }
        } else {
            null
        }
    }
    return if (items.isNullOrEmpty()) {
        null
    } else {
        SectionImpl(mTitle = title, mOffset = offset, mTotal = total, mHasMore = hasMore).apply { addAll(items) }
    }
}

public fun toUiBeanList(section: PlantSeedData?): UiBeanList? {
    // A null or empty section gives null rather than an empty UiBeanList.
    return section?.takeIf { it.isNotEmpty() }?.map { with(it) { BrandUiItem(pic, abstractText, viewCount, avatarUrl, userName, vUrlSmall, styleImg, displayUrl, groupId) } }?.takeIf { it.isNotEmpty() }?.let { UiBeanList(items = it) }
}
