/*
 * Builds the default Fresco monitor config that is returned when no stored value exists.
 */
package com.ss.android.homed.pm_app_base.settings.monitor.fresco

import com.ss.android.homed.pi_basemodel.image.fresco.FrescoConfig

class FrescoMonitorConfigFactory {

    fun create(): FrescoConfig {
        return FrescoMonitorConfig()
    }
}
