/*
 * Turns a JSON array under a given key into a guarantee list, keeping only the entries that
 * parseGuaranteeItem accepts.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

object GuaranteeListParser {

    // Returns null when the array is missing or yields no valid items.
    @JvmStatic
    fun parseGuaranteeList(json: JSONObject?, name: String): GuaranteeList? {
        val array = json?.optJSONArray(name)
        if (array == null || array.length() <= 0) {
            return null
        }

        val items = ArrayList<GuaranteeItem>().apply {
            for (i in 0 until array.length()) {
                // A skipped entry does not stop the loop: for an array of three where one entry
                // lacks a title, the list gets two items.
                parseGuaranteeItem(array, i)?.let { add(it) }
            }
        }
        if (items.isEmpty()) {
            return null
        }

        return GuaranteeList(items)
    }

    @JvmStatic
    fun parseGuaranteeItem(array: JSONArray?, i: Int): GuaranteeItem? {
        val itemObject = array?.optJSONObject(i) ?: return null
        val title: String? = itemObject.optNonEmptyString("service_title")
        val description: String? = itemObject.optNonEmptyString("service_desc")
        // A missing or blank title drops the entry, while a missing description is kept as null.
        if (title.isNullOrBlank()) {
            return null
        }
        return GuaranteeItemData(title, description)
    }

}
