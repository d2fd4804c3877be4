/*
 * Declares the settings group stored under pseudo_im_config_settings, whose getter returns the
 * parsed FakeImConfig or null and may throw JSONException.
 */
package com.ss.android.homed.pm_app_base.im.setting

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import org.json.JSONException

@Settings(storageKey = "pseudo_im_config_settings")
interface FakeImConfigSettings : ISettings {

    @Throws(JSONException::class)
    fun getFakeImConfig() : FakeImConfig?
}
