/*
 * Sets a LynxBridgeHost as the Lynx delegate before registering services, and skips both when the
 * application is null.
 */
package com.ss.android.homed.pm_app_base.initwork.lynx

import android.app.Application
import com.ss.android.homed.lynx.LynxInitializer
import com.ss.android.homed.pm_app_base.lynx.LynxBridgeHost

object LynxInit {
    @JvmStatic
    fun initLynx(application: Application?) {
        application ?: return
        LynxInitializer.setDelegate(LynxBridgeHost())
        LynxInitializer.registerServices()
    }
}
