/*
 * Reads a named JSON section into a TagSection with its title and the goods under
 * "goods_tag_detail".
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONObject

internal fun parseSection(json: JSONObject?, name: String): TagSection? {
    return json
        ?.optJSONObject(name)
        ?.run {
            val title = optNonEmptyString("title")
            val tagList = parseTagList(this, "goods_tag_detail")
            // A section with no parsable goods yields null, even when it has a title.
            return@run tagList?.run {
                TagSectionData(title, tagList)
            }
        }
}
