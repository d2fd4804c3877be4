/*
 * Turns a named JSON object into a TagList of goods, and maps such a list into a GoodsUiList for
 * display. parseTagList reads the brand and author details from the same object that holds the
 * "list" array, and toUiBean converts each item with GoodsViewModel.fromGoods.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.parseGoods
import org.json.JSONObject

/** Returns null when the named object is missing or its "list" holds no parsable items. */
internal fun parseTagList(json: JSONObject?, name: String): TagList? {
    return json?.optJSONObject(name)?.run {
        // Both details come from the named object itself, not from the individual list entries.
        val brandInfo = BrandInfoParser.parse(this)
        val extraInfo = AuthorDetailParser.parse(this)
        val tagList = optJSONArray("list")
            ?.takeIf { array -> array.length() > 0 }
            ?.let { array -> (0 until array.length()).mapNotNull { offset -> parseGoods(array, offset) } }
            .takeUnless { list -> list.isNullOrEmpty() }
        return@run tagList?.run { ReadOnlyTagList(brandInfo, extraInfo, tagList) }
    }
}

internal fun toUiBean(tagList: TagList?, viewType: Int, viewGroupType: Int): GoodsUiList? {
    // Returns null when tagList is null or empty; viewType is stored widened to Long.
    return tagList
        ?.map { item -> GoodsViewModel.fromGoods(item) }
        ?.takeIf { list -> list.isNotEmpty() }
        ?.run { GoodsUiList(this, viewType.toLong()) }
}
