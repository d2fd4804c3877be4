/*
 * Entry point that passes the application unchanged to ServiceInitializer.initServices.
 */
package com.ss.android.homed.pm_app_base.initwork.service

import android.app.Application

object ServiceInitLauncher {

    @JvmStatic
    fun init(application: Application?) {
        ServiceInitializer.initServices(application)
    }
}
