/*
 * Reads strings from org.json objects and arrays, treating the text "null" in any case, and for
 * some readers blank text, as absent so the caller's default is returned. Parses JSON text without
 * throwing. JsonUtils only forwards to the top-level functions.
 */
package com.ss.android.homed.api.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * A null array gives null, not the default. An index with no value reads as "" and a JSON null
 * reads as "null", so both return the default.
 */
fun optStringAt(jsonArray: JSONArray?, index: Int, default: String? = null): String? {
    return jsonArray?.let {
        it.optString(index).run {
            if ("null".equals(this, true) || this.isBlank()) {
                default
            } else {
                this
            }
        }
    }
}

/**
 * Only "null" is replaced. A missing key gives "" from optString, so "" is returned, not the
 * default.
 */
fun optStringOrDefault(jsonObject: JSONObject?, name: String, default: String? = null): String? {
    return jsonObject?.optString(name)?.run {
        if ("null".equals(this, true)) {
            default
        } else {
            this
        }
    }
}

/**
 * Blank values such as "" or "  " also give the default.
 */
fun optNonEmptyString(jsonObject: JSONObject?, name: String, default: String? = null): String? {
    return jsonObject?.optString(name)?.run {
        if ("null".equals(this, true) || this.isBlank()) {
            default
        } else {
            this
        }
    }
}

/**
 * Returns null for a null receiver, and also for text that is not a JSON object, after printing
 * the error.
 */
fun String?.parseJsonObject(): JSONObject? {
    return this?.let {
        try {
            JSONObject(it)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * The same readers as the top-level functions of this file, for callers that write JsonUtils.xxx(...).
 */
object JsonUtils {

    @JvmStatic
    fun optStringAt(jsonArray: JSONArray?, index: Int, default: String? = null): String? =
        com.ss.android.homed.api.utils.optStringAt(jsonArray, index, default)

    @JvmStatic
    fun optStringOrDefault(jsonObject: JSONObject?, name: String, default: String? = null): String? =
        com.ss.android.homed.api.utils.optStringOrDefault(jsonObject, name, default)

    @JvmStatic
    fun optNonEmptyString(jsonObject: JSONObject?, name: String, default: String? = null): String? =
        com.ss.android.homed.api.utils.optNonEmptyString(jsonObject, name, default)

    /**
     * Blanks pass through here, but the array overload below replaces them.
     */
    @JvmStatic
    fun optString(jsonObject: JSONObject?, name: String, default: String? = null): String? =
        com.ss.android.homed.api.utils.optStringOrDefault(jsonObject, name, default)

    @JvmStatic
    fun optString(jsonArray: JSONArray?, index: Int, default: String? = null): String? =
        com.ss.android.homed.api.utils.optStringAt(jsonArray, index, default)

    @JvmStatic
    fun parseJsonObject(json: String?): JSONObject? = json.parseJsonObject()
}
