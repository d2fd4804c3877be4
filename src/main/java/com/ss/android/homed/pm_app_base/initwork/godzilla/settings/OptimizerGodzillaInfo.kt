/*
 * Holds the godzilla switches read by GodzillaBootstrap: godzillaEnable gates everything, and each
 * other flag selects one plugin.
 */
package com.ss.android.homed.pm_app_base.initwork.godzilla.settings

/**
 * Field order must match the positional arguments in OptimizerGodzillaInfoParser.parse, so a
 * reordering needs the same change there.
 */
data class OptimizerGodzillaInfo(
    val godzillaEnable: Boolean,
    val godzillaCrashPlugin: Boolean,
    val godzillaSpBlockPlugin: Boolean,
    val godzillaSpFetcherDeadObjectPlugin: Boolean,
    val godzillaProviderInstalledFailedPlugin: Boolean,
    val godzillaCookieManagerPlugin: Boolean,
    val godzillaUbsanOptPlugin: Boolean,
    val godzillaMTKPVROptimizerPlugin: Boolean,
    val godzillaArtOptimizerPlugin: Boolean,
    val godzillaSmFakeNameHandlerPlugin: Boolean,
    val godzillaDvmDeadLockOptimizerPlugin: Boolean,
    val godzillaHighLevelTrimMemoryPlugin: Boolean,
    val godzillaCursorWindowPlugin: Boolean,
    val godzillaPthreadCreateHookPlugin: Boolean,
    val godzillaPthreadSize: Int
)
