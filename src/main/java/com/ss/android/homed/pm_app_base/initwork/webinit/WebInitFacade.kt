/*
 * Gives Java callers static entry points that simply forward to the internal web initializer.
 */
package com.ss.android.homed.pm_app_base.initwork.webinit

object WebInitFacade {
    @JvmStatic
    fun initWebSdk() {
        WebInitializer.init()
    }

    @JvmStatic
    fun initBridgeMethods() {
        WebInitializer.registerBridgeMethods()
    }
}
