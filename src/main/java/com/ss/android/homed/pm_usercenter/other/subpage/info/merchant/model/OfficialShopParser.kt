package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONObject

object OfficialShopParser {

    // Returns null unless both the shop name and the display url are present and not blank.
    @JvmStatic
    fun parseOfficialShop(json: JSONObject?, name: String): OfficialShop? {
        // A missing object and a null json both end here with null.
        val shopObject = json?.optJSONObject(name) ?: return null
        val shopName: String? = shopObject.optNonEmptyString("shop_name")
        val displayUrl: String? = shopObject.optNonEmptyString("display_url")
        // Also rejects whitespace-only values, which a non-empty check alone would let through.
        if (shopName.isNullOrBlank() || displayUrl.isNullOrBlank()) {
            return null
        }
        return OfficialShopData(shopName, displayUrl)
    }

}
