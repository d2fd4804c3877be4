/*
 * Reads a named tag object into a BrandTag, combining an optional title with a seed part from
 * BrandListParser and an evaluate part from BrandJsonParser.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONObject

internal object BrandTagParser {

    fun parseTagData(json: JSONObject?, name: String): BrandTag? {
        val tagJson = json?.optJSONObject(name) ?: return null
        val title = tagJson.optNonEmptyString("title")
        val seedTag = BrandListParser.parseBrandList(tagJson, "seed_tag_detail")
        val evaluateTag = BrandJsonParser.parseEvaluateList(tagJson, "evaluate_tag_detail")
        // The tag is kept if either part exists; a missing title alone never discards it.
        if (seedTag == null && evaluateTag == null) {
            return null
        }
        return BrandTagData(title, seedTag, evaluateTag)
    }
}
