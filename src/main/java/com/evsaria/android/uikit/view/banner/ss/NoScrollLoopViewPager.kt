/*
 * Wraps LoopViewPager with a flag that turns off paging by touch. When scrollble is false, both
 * touch hooks return false before reaching LoopViewPager, so the pager neither intercepts nor
 * consumes touches. When it is true, both hooks defer to the parent class unchanged.
 */
package com.evsaria.android.uikit.view.banner.ss

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.imbryk.viewPager.LoopViewPager

class NoScrollLoopViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LoopViewPager(context, attrs) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read on every touch event, so a change takes effect from the next event; the default allows
     * swiping.
     */
    var scrollble: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 81137)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returning false leaves the gesture with the child views instead of letting the pager
        // take it over.
        if (!scrollble) return false
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 81138)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returning false for ACTION_DOWN means the rest of that gesture is not delivered to the
        // pager.
        if (!scrollble) return false
        return super.onTouchEvent(ev)
    }
}
