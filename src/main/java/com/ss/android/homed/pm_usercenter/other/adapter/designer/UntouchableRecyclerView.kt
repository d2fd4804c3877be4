/*
 * A RecyclerView that ignores its own touch events while canTouch is false. In that state
 * onTouchEvent returns false, so the view does not consume the gesture.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class UntouchableRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        RecyclerView(context, attributeSet, defStyleAttr) {

    var canTouch = false

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (canTouch) super.onTouchEvent(e) else false
    }
}
