/*
 * Delegates to LynxInit.initLynx with the application as given.
 */
package com.ss.android.homed.pm_app_base.initwork.lynx

import android.app.Application

object LynxInitLauncher {
    @JvmStatic
    fun init(application: Application?) {
        LynxInit.initLynx(application)
    }
}
