/*
 * Declares the settings contract stored under "message_exp_settings". Its single getter may return
 * null or throw JSONException.
 */
package com.ss.android.homed.pm_app_base.messagecenter.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import org.json.JSONException

@Settings(storageKey = "message_exp_settings")
interface MessageExpSettings : ISettings {
    @Throws(JSONException::class)
    fun getMessageExpInfo(): MessageExpInfo?
}
