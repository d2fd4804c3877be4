/*
 * Builds, on each invoke, a 400 ms animator that takes the layout's "width" property from the
 * free-consult text view's width down to 0, unless PatchProxy supplies one.
 */
package com.ss.android.homed.pm_usercenter.view

import android.animation.ObjectAnimator
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R

class FreeConsultCloseAnimator(private val layout: FreeConsultLayout) : Function0<ObjectAnimator> {

    override fun invoke(): ObjectAnimator {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64291)
            .let {
                return if (it.isSupported) {
                    it.result as ObjectAnimator
                } else {
                    // The width is read at call time, so a 240 px view animates from 240 to 0, and
                    // a view not yet laid out animates from 0 to 0.
                    ObjectAnimator.ofInt(layout, "width", *intArrayOf(layout.findViewById<TextView>(R.id.text_free_consult)!!.width, 0))
                        .setDuration(400)
                }
            }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
