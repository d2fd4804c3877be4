/*
 * Reads the object under the given key into a BrandTag, with its title and the shop list nested
 * under shop_tag_detail.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag

import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

fun parseTagDetail(json: JSONObject?, name: String): BrandTag? {
    if (json == null) return null
    val body = json.optJSONObject(name) ?: return null
    val title = JsonUtils.optNonEmptyString(body, "title")
    val shopList = parseShopList(body, "shop_tag_detail")
    // No shops means no tag, but the title may be null.
    return if (shopList != null) {
        BrandTagImpl(title, shopList)
    } else {
        null
    }
}
