/*
 * Holds a free-consult text view and sets its text and width. Every method first asks PatchProxy
 * and returns the proxy's result instead when the call is reported as supported. The width setter
 * writes into the text view's layout params and then requests a layout, so a new width shows on
 * the next layout pass.
 */
package com.ss.android.homed.pm_usercenter.view

import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R

class FreeConsultLayout protected constructor() : LinearLayout(null) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val openAnimator: Lazy<ObjectAnimator>? = null
    private val closeAnimator: Lazy<ObjectAnimator>? = null
    private val mOpenAnimator: ObjectAnimator
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64296)
            return if (result.isSupported) {
                result.result as ObjectAnimator
            }
            else openAnimator!!.value
        }
    private val mCloseAnimator: ObjectAnimator
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 64299)
            return if (result.isSupported) {
                result.result as ObjectAnimator
            }
            else closeAnimator!!.value
        }

    /**
     * Any exception, such as a missing text view or null layout params, is printed and swallowed,
     * and the width stays unchanged.
     */
    private fun setWidth(width: Int) {
        if (PatchProxy.proxy(arrayOf(width), this, changeQuickRedirect, false, 64298).isSupported) {
            return
        }
        try {
            findViewById<View>(R.id.text_free_consult)!!.layoutParams.width = width
            findViewById<View>(R.id.text_free_consult)!!.requestLayout()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setText(text: String?) {
        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 64300).isSupported) {
            return
        }
        // The cast throws if the view is missing or is not a TextView, and null text leaves it
        // empty.
        val textView = findViewById<View>(R.id.text_free_consult) as TextView
        textView.text = text
    }
}
