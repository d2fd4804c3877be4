/*
 * Lets an outside callback take touch gestures away from the children before they see them.
 * PatchProxy.proxy is consulted first, then interceptedListener, and FrameLayout's own choice
 * applies only when the listener is null or returns false.
 */
package com.evsaria.android.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class InterceptedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Returning true makes this layout intercept the gesture, so the children stop receiving it.
     */
    var interceptedListener: ((MotionEvent?) -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 80748)
        if (result.isSupported) {
            return result.result as Boolean
        }
        interceptedListener?.let {
            if (it.invoke(ev)) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
