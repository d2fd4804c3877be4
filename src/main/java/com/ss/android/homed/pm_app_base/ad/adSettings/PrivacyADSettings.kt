/*
 * Declares the settings contract that exposes the privacy ad config text stored under
 * "ad_settings_config".
 */
package com.ss.android.homed.pm_app_base.ad.adSettings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "ad_settings_config")
interface PrivacyADSettings : ISettings {

    fun getPrivacyADSettingsJson(): String?
}
