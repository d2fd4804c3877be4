package com.ss.android.homed.pm_app_base.initwork.godzilla.settings

/**
 * The value of android_godzilla_config when the settings carry none: no config, so
 * GodzillaBootstrap leaves Godzilla off.
 */
class DefaultOptimizerGodzillaInfo {
    fun create(): OptimizerGodzillaInfo? = null
}
