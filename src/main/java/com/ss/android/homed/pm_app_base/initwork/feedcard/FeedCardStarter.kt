/*
 * Startup entry for feed cards; after the static hotfix check it only forwards the application to
 * FeedCardInit.init.
 */
package com.ss.android.homed.pm_app_base.initwork.feedcard

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * feed卡初始化入口
 * */
object FeedCardStarter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun init(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), null, changeQuickRedirect, true, 40364).isSupported) {
            return
        }
        FeedCardInit.init(application)
    }
}
