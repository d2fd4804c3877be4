package com.ss.android.homed.uikit.coordinator

import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class NoTouchCoordinatorLayout protected constructor(): CoordinatorLayout(null){
    /**
     * Every touch is reported as unhandled, so this layout itself never consumes touch events.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
