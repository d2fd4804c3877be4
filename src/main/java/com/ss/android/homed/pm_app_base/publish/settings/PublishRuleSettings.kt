/*
 * Declares the settings stored under ugc_title_by_rule, read as a PublishRule that may be null.
 */
package com.ss.android.homed.pm_app_base.publish.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import org.json.JSONException

@Settings(storageKey = "ugc_title_by_rule")
interface PublishRuleSettings : ISettings {
    @Throws(JSONException::class)
    fun getPublishRule(): PublishRule?
}
