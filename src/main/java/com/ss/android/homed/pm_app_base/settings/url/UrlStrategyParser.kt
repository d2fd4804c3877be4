/*
 * Reads the priority array of a URL strategy JSON object into a list of strings in array order. It
 * returns null for invalid JSON or when no usable entry is found.
 */
package com.ss.android.homed.pm_app_base.settings.url

import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONObject

class UrlStrategyParser {

    fun parseBackUrls(json: String?): List<String>? {
        if (json.isNullOrBlank()) return null
        return try {
            val jsonObject = JSONObject(json)
            val list = jsonObject.optJSONArray("priority")
            // For example, {"priority":[]} or an object without priority yields null, not an empty
            // list.
            if (list != null && list.length() > 0) {
                val t: MutableList<String> = mutableListOf()
                for (i in 0 until list.length()) {
                    val item: String? = list.optStringAt(i)
                    if (item.isNullOrEmpty()) continue
                    t.add(item)
                }
                // If every entry was skipped, the result is null as well.
                if (t.isNotEmpty()) {
                    return t
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
