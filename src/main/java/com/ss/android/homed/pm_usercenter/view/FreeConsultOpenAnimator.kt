/*
 * Mirrors the close animator: each invoke builds a 400 ms animator that takes the layout's "width"
 * property from 0 up to the free-consult text view's width, unless PatchProxy supplies one.
 */
package com.ss.android.homed.pm_usercenter.view

import android.animation.ObjectAnimator
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R

class FreeConsultOpenAnimator(private val layout: FreeConsultLayout) : Function0<ObjectAnimator> {

    override fun invoke(): ObjectAnimator {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64292).let {
            return if (it.isSupported) {
                it.result as ObjectAnimator
            } else {
                // The end width is read now, so a 240 px view animates from 0 to 240.
                ObjectAnimator.ofInt(layout, "width", *intArrayOf(0, layout.findViewById<TextView>(R.id.text_free_consult)!!.width))
                    .setDuration(400)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
