/*
 * Builds a UrlConfig from a JSON object whose members are groups of description-to-URL strings. It
 * keeps only usable entries and returns null on null, blank or unparseable input.
 */
package com.ss.android.homed.pm_app_base.url

import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONObject

/**
 * json转配置实体parser
 */
class UrlConfigParser {

    fun parse(source: String?): UrlConfig? {
        if (source == null || source.isBlank()) {
            return null
        }

        try {
            val urlMap = HashMap<String, Map<String, String>>()
            val json = JSONObject(source)
            json.keys()
                .forEach {
                    // Blank group names, and members that are not objects, are skipped. E.g.
                    // {"about":{"icp":"u","x":""},"e":{}} keeps only about with icp→u.
                    if (it.isNullOrBlank()) {
                        return@forEach
                    }
                    val page = json.optJSONObject(it) ?: return@forEach
                    val groupMap = HashMap<String, String>()
                    page.keys().forEach urlGroup@ { key ->
                        if (key.isNullOrBlank()) {
                            return@urlGroup
                        }
                        val url: String? = JsonUtils.optNonEmptyString(page, key)
                        if (url.isNullOrBlank()) {
                            return@urlGroup
                        }
                        groupMap[key] = url
                    }
                    // Groups left with no entries are dropped. An input with no usable groups
                    // still yields an empty UrlConfig, not null.
                    if (groupMap.isNotEmpty()) {
                        urlMap[it] = groupMap
                    }
                }
            return UrlConfig(urlMap)
        } catch (e: Exception) {
            // Any exception, including malformed JSON, is printed and the method returns null.
            e.printStackTrace()
        }
        return null
    }
}
