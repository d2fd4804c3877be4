/*
 * Lazy initializer for TrajectoryRefreshHeader2's minimum offset, where the con_layout fade ends.
 * It returns UIUtils.dpToPx(26), or PatchProxy's result when supported.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

object Dp26Provider : Function0<Int> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Int {

        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69883);
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return UIUtils.dpToPx(26)
    }
}
