/*
 * Settings contract stored under "decode_domain_settings", exposing the decode domain list, which
 * may be null.
 */
package com.ss.android.homed.pm_app_base.scheme.setting

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "decode_domain_settings")
interface DecodeDomainSettings : ISettings {
    fun getDecodeDomainList(): List<String>?
}
