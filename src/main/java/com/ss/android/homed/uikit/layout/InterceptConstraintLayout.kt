/*
 * A ConstraintLayout that still passes each touch event to its children but always reports the
 * event as consumed to its parent.
 */
package com.ss.android.homed.uikit.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class InterceptConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(ev), this, patchRedirect, false, 69628)
        return if (patchRedirectResult.isSupported) patchRedirectResult.result as Boolean else {
            super.dispatchTouchEvent(ev)
            // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this layout
            // even when no child handled it.
            true
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
