/*
 * Entry point that forwards the application unchanged to ImChannelInitializer.initImChannel.
 */
package com.ss.android.homed.pm_app_base.initwork.im

import android.app.Application

object ImInitLauncher {

    @JvmStatic
    fun init(application: Application?) {
        ImChannelInitializer.initImChannel(application)
    }
}
