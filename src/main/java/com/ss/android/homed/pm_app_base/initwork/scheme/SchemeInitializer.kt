/*
 * Unless PatchProxy.proxy returns a supported result for id 40441, this passes the application
 * straight to SchemeRegistrar.registerSchemeHandler, which installs the scheme click listener.
 */
package com.ss.android.homed.pm_app_base.initwork.scheme

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object SchemeInitializer {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun initScheme(application: Application?) {
        if (PatchProxy.proxy(arrayOf<Any?>(application), null, quickRedirect, true, 40441).isSupported) {
            return
        }
        SchemeRegistrar.registerSchemeHandler(application)
    }
}
