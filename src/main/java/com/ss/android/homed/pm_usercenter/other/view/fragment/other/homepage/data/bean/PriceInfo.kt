/*
 * Parses an average-price object into title, amount and unit. If any of the three is missing or
 * blank, the result is null, so callers get either a complete price or none.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

import org.json.JSONObject

class PriceInfo(private val title: String, val amount: String, val unit: String) {

    companion object Bridge {
        @JvmStatic
        fun parse(obj: JSONObject?): PriceInfo? {
            if (obj == null) return null
            val unit = obj.optString("unit")
            val title = obj.optString("title")
            val amount = obj.optString("amount")
            return if (unit.isNullOrBlank() || title.isNullOrBlank() || amount.isNullOrBlank()) {
                null
            } else {
                PriceInfo(title, amount, unit)
            }
        }
    }
}
