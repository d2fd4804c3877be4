/*
 * Builds and launches the godzilla plugin set from remote optimizer settings, guarded by
 * godzillaStarted, and can later send the REGISTER_EXCEPTION start type. Both public entry points
 * hand their work to ThreadFacade.runOnMainThreadAtFront as a lambda and pass any Throwable to
 * d_2.a instead of letting it escape. initGodzilla runs through startGodzilla to registerPlugins,
 * which reads OptimizerGodzillaInfo and passes one object per enabled flag to the builder. The
 * flag is set only after the final b() call, and registerExceptionHandler acts only when it is
 * true.
 */
package com.ss.android.homed.pm_app_base.initwork.godzilla

import android.app.Application
import com.bytedance.crash.d_2
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.platform.godzilla.a_2
import com.bytedance.platform.godzilla.crash.g
import com.bytedance.platform.godzilla.crash.h
import com.bytedance.platform.godzilla.plugin.StartType
import com.bytedance.platform.godzilla.sysopt.c
import com.bytedance.platform.godzilla.sysopt.d
import com.bytedance.platform.godzilla.sysopt.e
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pm_app_base.initwork.godzilla.settings.OptimizerSettings

internal object GodzillaBootstrap {

    private const val TAG = "godzilla"

    /**
     * Set to true only as the last step of registerPlugins. A disabled config or an exception
     * partway leaves it false, so a later call tries the whole build again.
     */
    private var godzillaStarted: Boolean = false

    @JvmStatic
    fun initGodzilla(application: Application) {
        ThreadFacade.runOnMainThreadAtFront {
            try {
                startGodzilla(application)
            } catch (t: Throwable) {
                d_2.a(t)
            }
        }
    }

    @JvmStatic
    fun registerExceptionHandler(application: Application) {
        ThreadFacade.runOnMainThreadAtFront {
            try {
                // A start is attempted first if needed, then the flag is read again, so
                // REGISTER_EXCEPTION is sent only if godzillaStarted is true at that second check.
                if (!godzillaStarted) {
                    initGodzilla(application)
                }
                if (godzillaStarted) {
                    com.evsaria.android.utils.log.LogUtils.debug(TAG, "godzilla REGISTER_EXCEPTION~~~~~~~~~~~")
                    a_2.a().a(StartType.REGISTER_EXCEPTION)
                }
            } catch (t: Throwable) {
                d_2.a(t)
            }
        }
    }

    @JvmStatic
    private fun startGodzilla(application: Application) {
        registerPlugins(application)
    }

    private fun registerPlugins(application: Application) {
        if (godzillaStarted) {
            return
        }

        val info = getOptimizerSettings()
        // A missing settings object, a null parse result or godzillaEnable false all return before
        // godzillaStarted is set, so nothing is built and the next call reads the settings again.
        if (info == null || !info.godzillaEnable) {
            return
        }

        // Each true flag below passes one new instance to builder.a in this fixed sequence, and a
        // false flag adds nothing.
        val builder: a_2.a = a_2.a(application)

        if (info.godzillaCrashPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaCrashPlugin")
            builder.a(com.bytedance.platform.godzilla.crash.b())
        }

        if (info.godzillaSpBlockPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaSpBlockPlugin")
            builder.a(com.bytedance.platform.godzilla.anr.b())
        }

        if (info.godzillaSpFetcherDeadObjectPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaSpFetcherDeadObjectPlugin")
            builder.a(h())
        }

        if (info.godzillaProviderInstalledFailedPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaProviderInstalledFailedPlugin")
            builder.a(g())
        }

        if (info.godzillaCookieManagerPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaCookieManagerPlugin")
            builder.a(com.bytedance.platform.godzilla.anr.a_2())
        }

        if (info.godzillaUbsanOptPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaUbsanOptPlugin")
            builder.a(com.bytedance.platform.godzilla.sysopt.g())
        }

        if (info.godzillaMTKPVROptimizerPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaMTKPVROptimizerPlugin")
            builder.a(d(false))
        }

        if (info.godzillaArtOptimizerPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaArtOptimizerPlugin")
            builder.a(com.bytedance.platform.godzilla.sysopt.a())
        }

        if (info.godzillaSmFakeNameHandlerPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaSmFakeNameHandlerPlugin")
            builder.a(com.bytedance.platform.godzilla.sysopt.f())
        }

        if (info.godzillaDvmDeadLockOptimizerPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaDvmDeadLockOptimizerPlugin")
            builder.a(com.bytedance.platform.godzilla.sysopt.b())
        }

        if (info.godzillaHighLevelTrimMemoryPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaHighLevelTrimMemoryPlugin")
            builder.a(c())
        }

        if (info.godzillaCursorWindowPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaCursorWindowPlugin")
            builder.a(com.bytedance.platform.godzilla.crash.c())
        }

        if (info.godzillaPthreadCreateHookPlugin) {
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaPthreadCreateHookPlugin")
            val pthreadSize = info.godzillaPthreadSize
            com.evsaria.android.utils.log.LogUtils.debug(TAG, "hit godzillaPthreadSize ${pthreadSize}")
            // The setting is multiplied by 1024 before it goes to e, so 512 becomes 524288. A zero
            // or negative size skips this object even when the hook flag is true.
            if (pthreadSize > 0) {
                builder.a(e(pthreadSize * 1024))
            }
        }

        // AppGodzillaPlugin is passed on every run that gets this far, whatever the individual
        // flags say.
        builder.a(AppGodzillaPlugin())

        com.evsaria.android.utils.log.LogUtils.debug(TAG, "godzilla start~~~~~~~~~~~")
        // The result of builder.a() goes to a_2.a, and b() is called on what that returns. If
        // either throws, the flag assignment below is skipped.
        a_2.a(builder.a()).b()

        godzillaStarted = true
    }

    /**
     * Yields null when SettingsManager.obtain returns null or when the getter itself returns null.
     */
    private fun getOptimizerSettings() = SettingsManager
        .obtain(OptimizerSettings::class.java)?.getOptimizerGodzillaInfo()

}
