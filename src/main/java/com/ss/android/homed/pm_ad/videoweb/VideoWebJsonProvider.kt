/*
 * Supplies AdManager's ad config parsed into a JSONObject. It returns null when the config string
 * is null, blank or not valid JSON, so a parse failure never throws.
 */
package com.ss.android.homed.pm_ad.videoweb

import com.ss.android.homed.pm_ad.AdManager
import org.json.JSONException
import org.json.JSONObject

class VideoWebJsonProvider : com.ss.android.videoweb.sdk.a.a {
    override fun a(): JSONObject? {
        val config = AdManager.getAdConfig()
        if (config.isNullOrBlank()) {
            return null
        }
        return try {
            JSONObject(AdManager.getAdConfig())
        } catch (e: JSONException) {
            null
        }
    }
}
