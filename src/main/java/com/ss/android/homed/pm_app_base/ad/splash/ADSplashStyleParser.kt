/*
 * Turns splash config JSON text into an ADSplashStyle and returns null for null, blank or
 * malformed input.
 */
package com.ss.android.homed.pm_app_base.ad.splash

import org.json.JSONObject

class ADSplashStyleParser {

    fun parse(config: String?): ADSplashStyle? {
        if (config == null || config.isBlank()) {
            return null
        }
        return try {
            // The opt getters give false or null for absent or mistyped fields, so only
            // unparseable text reaches the catch.
            JSONObject(config).let {
                ADSplashStyle(
                    it.optBoolean("limit_click_area"),
                    it.optJSONObject("sdk_setting")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
