/*
 * Declares the accessor for the app URL setting, handed out as a StringResolver and kept under the
 * app_url_config key.
 */
package com.ss.android.homed.pm_app_base.url

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.ss.android.homed.pi_basemodel.ag.StringResolver

@Settings(storageKey = "app_url_config")
interface UrlConfigSettings : ISettings {

    /**
     * 动态获取配置的值
     */
    fun getUrlConfig(): StringResolver?
}
