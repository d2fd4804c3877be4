/*
 * Delegates to NetApiInit.initNetApi without checking the application itself.
 */
package com.ss.android.homed.pm_app_base.initwork.netapi

import android.app.Application

object NetApiInitLauncher {
    @JvmStatic
    fun init(application: Application?) {
        NetApiInit.initNetApi(application)
    }
}
