/*
 * Declares the settings accessor for the fresco_monitor_config storage key, which returns a
 * FrescoConfig or null.
 */
package com.ss.android.homed.pm_app_base.settings.monitor.fresco

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.ss.android.homed.pi_basemodel.image.fresco.FrescoConfig

@Settings(storageKey = "fresco_monitor_config")
interface FrescoMonitorSettings : ISettings {

    fun getFrescoMonitorConfig(): FrescoConfig?
}
