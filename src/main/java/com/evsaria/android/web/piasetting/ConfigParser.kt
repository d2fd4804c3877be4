/*
 * Parses settings JSON into GeckoOfflineResourceConfig with a new Gson per call, returning null
 * when UIUtils.isNotEmpty rejects the input.
 */
package com.evsaria.android.web.piasetting

import com.google.gson.Gson
import com.evsaria.android.uikit.utils.UIUtils

class ConfigParser {

    fun parseConfig(str: String?): GeckoOfflineResourceConfig? {
        return if (UIUtils.isNotEmpty(str)) {
            Gson().fromJson(str, GeckoOfflineResourceConfig::class.java)
        } else null
    }
}
