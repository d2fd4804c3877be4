/*
 * Declares settings stored under "login_settings" with one value, a login style that may be null
 * or may throw JSONException.
 */
package com.ss.android.homed.pm_app_base.login

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import org.json.JSONException

@Settings(storageKey = "login_settings")
interface LoginSettings : ISettings {

    @Throws(JSONException::class)
    fun getLoginStyle(): LoginStyle?
}
