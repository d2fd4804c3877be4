/*
 * A click span for the label characters that forwards taps to the listener given at construction
 * and does nothing when that listener is null. It keeps the default link drawing except for the
 * underline, which updateDrawState turns off.
 */
package com.ss.android.homed.uikit.textview.icontext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class LabelClickSpan(private val listener: View.OnClickListener?) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        if (PatchProxy.proxy(arrayOf<Any?>(ds), this, changeQuickRedirect, false, 70080).isSupported) {
            return
        }
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 70079).isSupported) {
            return
        }
        listener?.onClick(widget)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
