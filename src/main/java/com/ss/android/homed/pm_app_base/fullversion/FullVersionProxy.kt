/*
 * Synchronized static facade over FullVersionState for checking and switching between trial and
 * full mode. Each method forwards its call unchanged unless PatchProxy reports the call as
 * supported. The lock is this object's monitor, and FullVersionState takes its own lock as well,
 * so a forwarded call holds both locks in that order.
 */
package com.ss.android.homed.pm_app_base.fullversion

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object FullVersionProxy {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    @Synchronized
    fun isTrialVersion(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39637
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return FullVersionState.isTrialVersion()
    }

    @JvmStatic
    @Synchronized
    fun setFullVersion(context: Context, isFullVersion: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(context, (if (isFullVersion) 1 else 0).toByte()),
                null,
                changeQuickRedirect,
                true,
                39636
            ).isSupported
        ) {
            return
        }
        FullVersionState.setFullVersion(context, isFullVersion)
    }

    @JvmStatic
    @Synchronized
    fun markFullVersion() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39638
            ).isSupported
        ) {
            return
        }
        FullVersionState.markFullVersion()
    }
}
