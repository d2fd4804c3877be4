/*
 * Thin entry points into SettingsBootstrap: initSettings runs configureSettings, and
 * initSettingsOnApp runs registerSettingsProvider with the given application. Each has its own
 * PatchProxy check. This object enforces no order between the two.
 */
package com.ss.android.homed.pm_app_base.initwork.settings

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object SettingsInitializer {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun initSettings() {
        if (PatchProxy.proxy(arrayOf<Any>(), null, quickRedirect, true, 40445).isSupported) {
            return
        }
        SettingsBootstrap.configureSettings()
    }

    @JvmStatic
    fun initSettingsOnApp(application: Application?) {
        if (PatchProxy.proxy(arrayOf<Any?>(application), null, quickRedirect, true, 40444).isSupported) {
            return
        }
        SettingsBootstrap.registerSettingsProvider(application)
    }
}
