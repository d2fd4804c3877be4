/*
 * Splits one displayed text into prefix, middle and suffix pieces and parses them from JSON.
 * buildListFormJson runs each array element through buildFormJson and drops elements that are not
 * objects.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class QuotePart(
        val prefix: String?,
        val middle: String?,
        val suffix: String?
) : Serializable {

    companion object {

        /**
         * Parses a single part; returns null when [part] is null.
         */
        @JvmStatic
        fun buildFormJson(part: JSONObject?): QuotePart? {
            // Missing keys come back as empty strings, not null, so only a null object gives null.
            var quoteInfo: QuotePart? = null
            part?.also {
                val prefix = it.optString("prefix")
                val middle = it.optString("middle")
                val suffix = it.optString("suffix")
                quoteInfo = QuotePart(prefix, middle, suffix)
            }
            return quoteInfo
        }

        @JvmStatic
        fun buildListFormJson(parts: JSONArray?): List<QuotePart>? {
            // Returns null only for a null array. An empty array gives an empty list, which
            // createQuoteBean stores unchanged, unlike detail_price_list.
            parts?.also {
                val houseLevelList = mutableListOf<QuotePart>()
                for (i in 0 until it.length()) {
                    val part = it.optJSONObject(i)
                    buildFormJson(part)?.apply {
                        houseLevelList.add(this)
                    }
                }
                return houseLevelList
            }
            return null
        }
    }
}
