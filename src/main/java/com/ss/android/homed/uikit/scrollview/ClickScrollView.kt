/*
 * A ScrollView that reports single taps as clicks, so a scroll or fling does not count as one.
 * Each touch event goes first to a GestureDetectorCompat. Only when the detector returns false
 * does ScrollView's own touch handling run. setOnClickListener is overridden to keep the listener
 * privately instead of handing it to View. The click therefore fires from onSingleTapConfirmed,
 * after the double-tap timeout passes with no second tap.
 */
package com.ss.android.homed.uikit.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.core.view.GestureDetectorCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ClickScrollView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : ScrollView(context, attr, defStyle) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Patch redirect used by the gesture listener
        @JvmField
        var gestureChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When this is null, a confirmed single tap is still consumed, just with no callback.
     */
    private var clickListener: OnClickListener? = null

    private val gestureDetector: GestureDetectorCompat
    private val gestureListener = ClickGestureListener()

    private inner class ClickGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            // A double tap never yields a click, and returning false leaves that event to
            // ScrollView's handling.
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(e), this, gestureChangeQuickRedirect, false, 69974)
            if (proxyResult.isSupported) return proxyResult.result as Boolean

            // The click is reported with the scroll view itself as its source.
            clickListener?.onClick(this@ClickScrollView)
            return true
        }
    }

    init {
        gestureDetector = GestureDetectorCompat(context, gestureListener)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 69976)
        if (proxyResult.isSupported) return proxyResult.result as Boolean

        val result = gestureDetector.onTouchEvent(ev)
       // Falling through to super keeps scrolling and flinging working for every event the
       // detector does not report as handled.
       return if (!result) {
            super.onTouchEvent(ev)
        } else result
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
