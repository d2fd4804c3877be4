/*
 * Supplies the SRC_IN transfer mode BlurView uses to keep the blurred bitmap only where the
 * rounded rectangle was drawn first. A supported patch redirect's result takes precedence.
 */
package com.ss.android.homed.uikit.blur

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal object BlurViewXfermodeInitializer : Function0<PorterDuffXfermode> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override operator fun invoke(): PorterDuffXfermode {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69250)
        return if (patchRet.isSupported) {
            patchRet.result as PorterDuffXfermode
        } else {
            // SRC_IN keeps source pixels only where the destination has alpha.
            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }
}
