/*
 * Computes the resting img_trajectory height for TrajectoryRefreshHeader2 from m.a(owner.context),
 * scaled by 273/375 in integer math, unless PatchProxy supplies a result.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.bytedance.common.utility.m
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ScreenWidthRatioProvider(private val owner: TrajectoryRefreshHeader2) : Function0<Int> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(): Int {

        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69879)
        if (patchRes.isSupported){
            return patchRes.result as Int
        }

        // Multiplying before dividing keeps precision. For example, m.a = 1080 gives 294840 / 375,
        // which truncates to 786.
        return m.a(owner.context) * 273 / 375
    }
}
