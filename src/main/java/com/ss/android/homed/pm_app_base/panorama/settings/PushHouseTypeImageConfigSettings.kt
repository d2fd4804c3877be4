/*
 * Declares one settings getter; the Impl class implements it and prefixes its meta-store key with
 * this storageKey.
 */
package com.ss.android.homed.pm_app_base.panorama.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.ss.android.homed.pm_app_base.panorama.bean.PushHouseTypeImageConfig

@Settings(storageKey = "push_house_type_image_config_key")
interface PushHouseTypeImageConfigSettings : ISettings {

    fun getPushHouseTypeImageConfig(): PushHouseTypeImageConfig?
}
