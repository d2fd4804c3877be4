/*
 * Consumes every touch by returning true, so events stop at the view it is set on.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend

import android.view.MotionEvent
import android.view.View

object TouchConsumer : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
