/*
 * CoordinatorLayout that never consumes touches itself: onTouchEvent returns false, so events no
 * child handles go back to the parent, while dispatch to children is unchanged.
 */
package com.ss.android.homed.uikit.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class NoTouchCoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): CoordinatorLayout(context, attrs){
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
