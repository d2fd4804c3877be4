/*
 * Starts the session by calling SessionStarter.startSession, unless PatchProxy.proxy returns a
 * supported result for id 40449, in which case nothing runs.
 */
package com.ss.android.homed.pm_app_base.initwork.session

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object SessionInitializer {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun initSession() {
        if (PatchProxy.proxy(arrayOf<Any>(), null, quickRedirect, true, 40449).isSupported) {
            return
        }
        SessionStarter.startSession()
    }
}
