/*
 * Declares the settings group stored under fresco_fix_settings, whose getter returns the parsed
 * FrescoFix or null and may throw JSONException.
 */
package com.ss.android.homed.pm_app_base.frescofix

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import org.json.JSONException

@Settings(storageKey = "fresco_fix_settings")
interface FrescoFixSettings : ISettings {

    @Throws(JSONException::class)
    fun getFrescoFix() : FrescoFix?
}
