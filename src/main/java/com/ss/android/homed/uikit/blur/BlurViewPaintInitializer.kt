/*
 * Supplies the anti-aliased fill Paint that BlurView creates lazily for its rounded-corner
 * drawing. When the patch redirect reports the call as supported, its result is returned instead.
 */
package com.ss.android.homed.uikit.blur

import android.graphics.Paint

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal object BlurViewPaintInitializer : Function0<Paint> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override operator fun invoke(): Paint {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69249)
        return if (patchRet.isSupported) {
            patchRet.result as Paint
        } else {
            // Anti-aliasing smooths the rounded corners' edges.
            val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            innerPaint.style = Paint.Style.FILL
            innerPaint
        }
    }
}
