/*
 * Subclass of HintMarqueeEditText that does not take touch events: onTouchEvent returns false
 * unless the PatchProxy call with patchRedirect reports a supported result, which is then returned
 * instead.
 */
package com.evsaria.android.uikit.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class HintMarqueeEditTextUnTouch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : HintMarqueeEditText(context, attrs, defStyle) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 81873)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Returning false without calling super means the base class never runs its own touch
        // handling for this view.
        return false
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
