/*
 * Lazy initializer for TrajectoryRefreshHeader2's trigger offset. It returns UIUtils.dpToPx(120),
 * or PatchProxy's result when PatchProxy reports the call as supported.
 */
package com.ss.android.homed.uikit.refresh.custom

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

/**
 * A single shared object, so every header reads the same changeQuickRedirect.
 */
object Dp120Provider : Function0<Int> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Int {

        val patchRes = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69882)
        if (patchRes.isSupported) {
            return patchRes.result as Int
        }

        return UIUtils.dpToPx(120)
    }
}
