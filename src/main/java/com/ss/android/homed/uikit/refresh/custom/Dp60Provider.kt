/*
 * Lazy initializer for TrajectoryRefreshHeader2's second offset, which ends the trajectory range.
 * It returns UIUtils.dpToPx(60), or PatchProxy's result when PatchProxy reports the call as
 * supported.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

object Dp60Provider : Function0<Int> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Int {

        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69878)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return UIUtils.dpToPx(60)
    }
}
