/*
 * Computes TrajectoryRefreshHeader2's third offset, which is also its refresh height. The value is
 * m.e(owner.context) plus UIUtils.dpToPx(60), read when the lazy value is first requested.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.bytedance.common.utility.m
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

class StatusBarPlusDp60Provider(private val owner: TrajectoryRefreshHeader2) : Function0<Int> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(): Int {

        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69884)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        // Dp60Provider adds the same dpToPx(60), so the header's second-floor range is exactly
        // m.e(owner.context) wide.
        return m.e(owner.context) + UIUtils.dpToPx(60)
    }
}
