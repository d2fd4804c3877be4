/*
 * Calls initWsChannel on the IM service for a non-null application, if ServiceLocator supplies
 * one, and swallows any Throwable.
 */
package com.ss.android.homed.pm_app_base.initwork.im

import android.app.Application
import com.ss.android.homed.pm_app_base.service.ServiceLocator

object ImChannelInitializer {

    @JvmStatic
    fun initImChannel(application: Application?) {
        try {
            application?.let {
                ServiceLocator.getIMService()?.initWsChannel(it)
            }
        } catch (e: Throwable) {
            // Channel init failures are ignored
        }
    }
}
