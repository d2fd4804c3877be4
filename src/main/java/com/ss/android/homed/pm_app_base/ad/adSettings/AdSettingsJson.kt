/*
 * Returns the stored ad settings text unchanged as its parsed value.
 */
package com.ss.android.homed.pm_app_base.ad.adSettings

class AdSettingsJson {

    fun parse(adSettingsConfig: String?): String? = adSettingsConfig
}
