/*
 * A text view that decides during each gesture whether its parent may intercept touches, so a
 * scrolling container does not take over scrolling of this view's own text. On ACTION_DOWN it
 * blocks interception. On ACTION_MOVE it keeps blocking only while isTextScrollable finds a scroll
 * range. On ACTION_UP it releases the parent. The event then goes on to the normal
 * AppCompatTextView handling.
 */
package com.evsaria.android.uikit.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class VerticalStableTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 81898)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        when (event.actionMasked) {
            // Blocking at DOWN keeps the parent from claiming the gesture before the first MOVE
            // can be checked.
            MotionEvent.ACTION_DOWN ->
                parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE ->
                if (isTextScrollable(this)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            MotionEvent.ACTION_UP ->
                parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }

    private fun isTextScrollable(textView: AppCompatTextView): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(textView), this, patchRedirect, false, 81900)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val currentScrollY = textView.scrollY
        // Scroll range is the laid-out text height minus the visible content height; e.g. layout
        // 500, view 300 with paddings 10 and 10 gives 500 - 280 = 220.
        val maxScrollY = (textView.layout.height - (textView.height - textView.compoundPaddingTop - textView.compoundPaddingBottom))

        // Zero means the text fits exactly, so the parent is allowed to intercept.
        if (maxScrollY == 0) {
            return false
        }

        // True when scrolled at all, or not yet near the bottom; with range 220 and scrollY 0 this
        // is 0 < 219, true, while a negative range with scrollY 0 gives false.
        if (currentScrollY > 0 || currentScrollY < maxScrollY - 1) {
            return true
        }

        return false
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
