/*
 * Declares a settings contract stored under uuid_under_clock_settings that exposes one nullable
 * string for filter parameters.
 */
package com.ss.android.homed.pm_app_base.netapi.depend.settings.filter_params_config

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "uuid_under_clock_settings")
interface FilterParamsConfigSettings : ISettings {
    fun getFilterParamsConfig(): String?
}
