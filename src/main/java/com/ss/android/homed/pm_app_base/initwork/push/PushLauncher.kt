/*
 * Exposes two push entry points: deferred setup, which accepts a null application, and an
 * immediate start, which requires one.
 */
package com.ss.android.homed.pm_app_base.initwork.push

import android.app.Application

object PushLauncher {

    @JvmStatic
    fun initDeferred(application: Application?) {
        PushInit.initPushAsync(application)
    }

    @JvmStatic
    fun initPush(application: Application) {
        PushInit.startPush(application)
    }
}
