/*
 * Preload startup entry point: after the static hotfix check, with no receiver, it forwards the
 * application to PreloadHelper.init.
 */
package com.ss.android.homed.pm_app_base.initwork.preload

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object PreloadStarter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun init(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), null, changeQuickRedirect, true, 40349).isSupported) {
            return
        }
        PreloadHelper.init(application)
    }

}
