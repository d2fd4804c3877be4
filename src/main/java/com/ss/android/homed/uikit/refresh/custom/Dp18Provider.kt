/*
 * Lazy initializer for the value that TrajectoryRefreshHeader2 returns from getStatusBarHeight().
 * It returns UIUtils.dpToPx(18), or PatchProxy's result when PatchProxy reports the call as
 * supported.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

object Dp18Provider : Function0<Int> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Int {

        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69877)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return UIUtils.dpToPx(18)
    }
}
