/*
 * Starts crash reporting on a background executor with a callback built from the application, a
 * SessionHook and SessionUserIdProvider, then registers GodzillaBootstrap's exception handler.
 */
package com.ss.android.homed.pm_app_base.initwork.crashlog

import android.app.Application
import com.bytedance.crash.m
import com.ss.android.homed.pm_app_base.initwork.godzilla.GodzillaBootstrap
import com.ss.android.homed.shell.crash.ShellCrashCallback
import com.evsaria.android.utils.ThreadUtils2

object CrashLogInit {
    @JvmStatic
    fun initCrashLog(application: Application?) {
        // A null application makes the whole call a no-op.
        application ?: return
        ThreadUtils2.getInstance().execute {
            try {
                m.a(application, ShellCrashCallback(application, SessionHook(), SessionUserIdProvider), true, true, true)
                GodzillaBootstrap.registerExceptionHandler(application)
            } catch (e: Exception) {
                // An exception from either step is printed and swallowed, so a failure in the
                // first step also skips the handler registration.
                e.printStackTrace()
            }
        }
    }
}
