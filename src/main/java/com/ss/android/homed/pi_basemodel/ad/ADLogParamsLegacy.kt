/*
 * Older ad log parameter builder with chainable tag and value setters that end in toJson.
 */
package com.ss.android.homed.pi_basemodel.ad

import org.json.JSONObject

@Deprecated("被废弃 除微头条内流广告外用V3")
interface ADLogParamsLegacy {
    fun toJson(): JSONObject
    fun withTag(tag: String): ADLogParamsLegacy
    fun withValue(value: String?): ADLogParamsLegacy
}
