/*
 * Holds one house level option, made of a code, a description and a checked flag that can be
 * changed later, and builds these objects from JSON. parseList walks an array and passes each
 * element to buildFromJson, keeping only the results that are not null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class HouseLevel(
        val code: String,
        val desc: String?,
        var checked: Boolean
) : Serializable {

    companion object {

        /**
         * Parses a single house level; returns null when [jsonObject] is null.
         */
        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): HouseLevel? {
            var quoteInfo: HouseLevel? = null
            jsonObject?.also {
                val code = it.optString("code")
                val desc = it.optString("desc")
                // A missing "checked" key reads as false, and missing "code" or "desc" keys read
                // as empty strings, so only a null object gives null.
                val checked = it.optBoolean("checked")
                quoteInfo = HouseLevel(code, desc, checked)
            }
            return quoteInfo
        }

        /**
         * Returns null only when levels is null. An empty array gives an empty list, and array
         * elements that are not objects are dropped, so the list can be shorter than the array.
         */
        fun parseList(levels: JSONArray?): List<HouseLevel>? {
            levels?.also {
                val houseLevelList = mutableListOf<HouseLevel>()
                for (i in 0 until it.length()) {
                    val houseLevel = it.optJSONObject(i)
                    buildFromJson(houseLevel)?.apply {
                        houseLevelList.add(this)
                    }
                }
                return houseLevelList
            }
            return null
        }

    }
}
