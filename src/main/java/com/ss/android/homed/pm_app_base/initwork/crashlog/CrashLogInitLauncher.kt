/*
 * Forwards to CrashLogInit.initCrashLog as is, where a null application is ignored.
 */
package com.ss.android.homed.pm_app_base.initwork.crashlog

import android.app.Application

object CrashLogInitLauncher {
    @JvmStatic
    fun init(application: Application?) {
        CrashLogInit.initCrashLog(application)
    }
}
