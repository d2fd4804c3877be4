/*
 * Parses an introduction text with an optional linked web page, and returns null when there is no
 * usable description.
 */
package com.ss.android.homed.pm_usercenter.bean

import org.json.JSONObject

/**
 * DescriptionInfo
 *
 * @Description: 介绍信息
 */
data class DescriptionInfo(
        val description: String,
        val descriptionScheme: String?,
        val descriptionSchemeTitle: String?
) {
    companion object {
        @JvmStatic
        fun parseDescriptionInfo(json: JSONObject?): DescriptionInfo? {
            val data = json ?: return null
            val description = data.optString("description")
            // A blank or missing description discards the whole object, even if web_info is
            // present.
            if (description.isNotBlank()) {
                val webInfoObj = data.optJSONObject("web_info")
                // Without web_info both scheme fields are null; with it, a missing url or title
                // becomes an empty string from optString.
                val descriptionScheme = webInfoObj?.optString("url")
                val descriptionSchemeTitle = webInfoObj?.optString("title")
                return DescriptionInfo(description, descriptionScheme, descriptionSchemeTitle)
            }
            return null
        }
    }

    fun isSchemeEmpty() = !descriptionScheme.isNullOrBlank() && !descriptionSchemeTitle.isNullOrBlank()
}
