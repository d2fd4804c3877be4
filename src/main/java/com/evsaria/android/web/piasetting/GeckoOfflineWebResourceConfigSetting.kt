/*
 * Declares the settings contract, stored under the annotation's storage key, whose single accessor
 * returns the offline-resource configuration or null.
 */
package com.evsaria.android.web.piasetting

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "gecko_offline_web_resouce_key")
interface GeckoOfflineWebResourceConfigSetting : ISettings {
    fun getGeckoOfflineWebResourceConfig(): GeckoOfflineResourceConfig?
}
