/*
 * Supplies the fallback settings text used when storage lacks the ad config.
 */
package com.ss.android.homed.pm_app_base.ad.adSettings

class DefaultAdSettings {
    val defaultJson: String
        get() = ""
}
