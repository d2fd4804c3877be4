/*
 * Builds a DynamicTag from a named JSON cell, pairing its title with the detail parsed from
 * dynamic_tag_detail. Returns null when the cell is missing or its detail is missing or empty.
 */
@file:JvmName("TagFactory")

package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONObject

fun parseTag(json: JSONObject?, name: String): DynamicTag? {
    json ?: return null
    val cellJson = json.optJSONObject(name) ?: return null
    val title = cellJson.optNonEmptyString("title")
    val foldableArticle = parseDetail(cellJson, "dynamic_tag_detail")
    return if (foldableArticle == null || foldableArticle.isEmpty()) {
        null
    } else DynamicTagImpl(title, foldableArticle)
}
