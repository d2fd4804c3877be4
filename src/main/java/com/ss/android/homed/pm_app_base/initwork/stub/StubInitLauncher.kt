/*
 * Entry point whose only step is NoOpInitializer.noOp, so calling it has no effect.
 */
package com.ss.android.homed.pm_app_base.initwork.stub

import android.app.Application

object StubInitLauncher {

    @JvmStatic
    fun init(application: Application?) {
        NoOpInitializer.noOp(application)
    }
}
