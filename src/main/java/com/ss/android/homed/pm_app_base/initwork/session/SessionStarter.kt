/*
 * Starts the feed service that ServiceLocator returns. A null service makes the call do nothing,
 * and a supported PatchProxy result for id 40450 skips it.
 */
package com.ss.android.homed.pm_app_base.initwork.session

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_app_base.service.ServiceLocator

object SessionStarter {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun startSession() {
        if (PatchProxy.proxy(arrayOf<Any>(), null, quickRedirect, true, 40450).isSupported) {
            return
        }
        ServiceLocator.getFeedService()?.start()
    }
}
