/*
 * Reads a named brand-info child object out of a JSON object and returns a BrandInfo, or null. It
 * reads two text fields and a filtered list of scope strings first. It keeps them only if at least
 * one has content, so callers get null instead of an empty holder.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

import com.ss.android.homed.api.utils.getArrayItem
import com.ss.android.homed.api.utils.optStringOrDefault
import org.json.JSONObject

/**
 * Brand info parser.
 */
object BrandInfoParser {

    @JvmStatic
    fun parseBrandInfo(jsonObject: JSONObject?, name: String): BrandInfoSource? {
        if (jsonObject == null) {
            return null
        }
        val jsonBrandInfo = jsonObject.optJSONObject(name)
        if (jsonBrandInfo != null) {
            val description = jsonBrandInfo.optStringOrDefault("introduce")
            val shopInfo = jsonBrandInfo.optStringOrDefault("shop_info")
            var businessScope: List<String>? = null
            // An absent or empty array skips the loop. Empty items are dropped, and a list left
            // empty becomes null, so ["", ""] yields null.
            jsonBrandInfo.optJSONArray("brand_business_scope")?.takeIf { it.length() > 0 }?.run {
                businessScope = mutableListOf<String>().apply {
                    for (i in 0 until length()) {
                        this@run.getArrayItem(i)
                            ?.takeIf { it.isNotEmpty() }
                            ?.also(this::add)
                    }
                }.takeIf { it.isNotEmpty() }
            }
            // Whitespace-only text counts as missing, so {"introduce": "  "} alone returns null.
            if (!description.isNullOrBlank() ||
                    !shopInfo.isNullOrBlank() ||
                    !businessScope.isNullOrEmpty()) {
                return BrandInfo(
                    description,
                    shopInfo,
                    businessScope
                )
            }
        }
        return null
    }
}
