/*
 * Prepares the settings framework in two separate steps that callers trigger on their own.
 * registerSettingsProvider hands a Runnable to the main thread, and that Runnable registers
 * SettingsConfigProviderImpl under SettingsConfigProvider through d.a. configureSettings calls c.a
 * twice, the second time with a new SettingsUpdateListener. Both methods and the Runnable begin
 * with a PatchProxy check that can skip their body.
 */
package com.ss.android.homed.pm_app_base.initwork.settings

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.service.manager.d
import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.c
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.pm_app_base.app.setting.SettingsConfigProviderImpl
import com.ss.android.homed.pm_app_base.app.setting.SettingsUpdateListener

object SettingsBootstrap {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun registerSettingsProvider(application: Application?) {
        if (PatchProxy.proxy(arrayOf<Any?>(application), null, quickRedirect, true, 40447).isSupported) {
            return
        }
        // A null application skips registration; the Runnable itself never uses the application.
        if (application != null) {
            ThreadFacade.runOnMainThreadAtFront(SettingsProviderRegistrar)
        }
    }

    @JvmStatic
    fun configureSettings() {
        if (PatchProxy.proxy(arrayOf<Any>(), null, quickRedirect, true, 40448).isSupported) {
            return
        }
        c.a(true)
        // Each call creates a new listener, so calling configureSettings twice passes two
        // different listener instances.
        c.a(SettingsUpdateListener(), false)
    }

    private object SettingsProviderRegistrar : Runnable {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40446).isSupported) {
                return
            }
            d.a(SettingsConfigProvider::class.java, SettingsConfigProviderImpl())
        }
    }
}
