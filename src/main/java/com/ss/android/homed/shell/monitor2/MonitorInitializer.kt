/*
 * Passes application startup on to HybridMonitorSetup.init unless PatchProxy reports the call as
 * supported, in which case nothing further runs.
 */
package com.ss.android.homed.shell.monitor2

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object MonitorInitializer {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun init(application: Application) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(application), null, quickRedirect, true, 69013)
        if (proxy.isSupported) {
            return
        }

        HybridMonitorSetup.init(application)
    }
}
