/*
 * Turns a JSON string into a SkeletonConfig; null or blank input gives null, malformed JSON
 * throws, and a missing flag reads false.
 */
package com.ss.android.homed.pm_app_base.skeleton

import org.json.JSONException
import org.json.JSONObject

/**
 * json转配置实体parser
 */
class SkeletonConfigParser {

    @Throws(JSONException::class)
    fun parse(source: String?): SkeletonConfig? {
        if (source == null || source.isBlank()) {
            return null
        }

        val json = JSONObject(source)
        return SkeletonConfig(json.optBoolean("homepage_skeleton_loading_enabled"))
    }
}
