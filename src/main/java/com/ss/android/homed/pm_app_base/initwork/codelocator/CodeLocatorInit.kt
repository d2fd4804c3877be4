/*
 * Runs only when ConstantsHM.DEBUG is true: it builds a configuration through a chain of calls and
 * passes it on. Any Exception is caught and dropped, so startup continues.
 */
package com.ss.android.homed.pm_app_base.initwork.codelocator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.tools.codelocator.a.b
import com.bytedance.tools.codelocator.a.c
import com.evsaria.android.utils.constants.ConstantsHM

/**
 * 功能描述：  Code Locator初始化
 */
object CodeLocatorInit {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun setup() {
        // When PatchProxy reports the call as supported, the whole setup is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(), null, quickRedirect, true, 40466).isSupported) {
            return
        }
        try {
            if (ConstantsHM.DEBUG) {
                val configBuilder = c.a().a(object : b {

                }).a()
                com.bytedance.tools.a.a.a(configBuilder)
            }
        } catch (e: Exception) {

        }

    }

}
