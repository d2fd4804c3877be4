/*
 * Delegates to GeckoInit.initGecko, which ignores a null application.
 */
package com.ss.android.homed.pm_app_base.initwork.gecko

import android.app.Application

object GeckoInitLauncher {
    @JvmStatic
    fun init(application: Application?) {
        GeckoInit.initGecko(application)
    }
}
