/*
 * Declares the settings group stored under optimizer_settings, which exposes the parsed godzilla
 * config or null.
 */
package com.ss.android.homed.pm_app_base.initwork.godzilla.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "optimizer_settings")
interface OptimizerSettings : ISettings {

    fun getOptimizerGodzillaInfo(): OptimizerGodzillaInfo?

}
