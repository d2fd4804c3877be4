/*
 * Holds the Fresco monitor config as a serializable FrescoConfig whose trace flag is false unless
 * set otherwise.
 */
package com.ss.android.homed.pm_app_base.settings.monitor.fresco

import com.ss.android.homed.pi_basemodel.image.fresco.FrescoConfig
import java.io.Serializable

class FrescoMonitorConfig : FrescoConfig, Serializable {

    override val frescoTraceEnable: Boolean = false
}
