/*
 * Lazy initializer for the base of TrajectoryRefreshHeader2's maximum height. It returns
 * UIUtils.dpToPx(150), or PatchProxy's result when PatchProxy reports the call as supported.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

object Dp150Provider : Function0<Int> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Int {

        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69881)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return UIUtils.dpToPx(150)
    }
}
