/*
 * Touch listener that reports every event as handled, so the view swallows all touches.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main

import android.view.MotionEvent
import android.view.View

internal object TouchConsumer : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
