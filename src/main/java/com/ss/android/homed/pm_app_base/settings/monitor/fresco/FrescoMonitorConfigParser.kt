/*
 * Turns the stored JSON string for the Fresco monitor setting into a FrescoMonitorConfig. It
 * returns null when the input is null, blank or cannot be parsed, and prints the stack trace of a
 * parse failure.
 */
package com.ss.android.homed.pm_app_base.settings.monitor.fresco

import com.google.gson.Gson
import com.ss.android.homed.pi_basemodel.image.fresco.FrescoConfig

class FrescoMonitorConfigParser {

    private val gsonLazy by lazy { Gson() }

    fun parseConfig(json: String?): FrescoConfig? = if (json.isNullOrBlank()) {
        null
    } else {
        try {
            gson.fromJson(json, FrescoMonitorConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private val gson: Gson
        get() = gsonLazy
}
