/*
 * Parses JSON into a PushHouseTypeImageConfig with a new Gson, giving null for null, empty or
 * whitespace-only input.
 */
package com.ss.android.homed.pm_app_base.panorama.settings

import com.google.gson.Gson
import com.ss.android.homed.pm_app_base.panorama.bean.PushHouseTypeImageConfig

class PushHouseTypeImageConfigParser {
    fun parse(tempJson: String?): PushHouseTypeImageConfig? {
        return if (tempJson.isNullOrBlank()) {
            null
        } else Gson().fromJson(tempJson, PushHouseTypeImageConfig::class.java)
    }
}
