/*
 * Declares the accessor for the gen_url_strategy setting, which returns a nullable list of
 * strings.
 */
package com.ss.android.homed.pm_app_base.settings.url

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "gen_url_strategy")
interface GenUrlSettings : ISettings {

    fun getBackUrlAppName(): List<String>?
}
