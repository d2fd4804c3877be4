/*
 * Builds the fallback config, an empty PushHouseTypeImageConfig with both switches null.
 */
package com.ss.android.homed.pm_app_base.panorama.settings

import com.ss.android.homed.pm_app_base.panorama.bean.PushHouseTypeImageConfig

class PushHouseTypeImageConfigFactory {
    fun createDefault(): PushHouseTypeImageConfig {
        return PushHouseTypeImageConfig()
    }
}
