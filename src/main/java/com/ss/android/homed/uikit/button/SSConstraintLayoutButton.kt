/*
 * A ConstraintLayout that dims itself while pressed. The constructor reads an optional pressed
 * alpha from the SSButton styleable, with 0.7 as the default. onTouchEvent sets that alpha on
 * ACTION_DOWN, but only while the view is enabled, and restores full opacity on ACTION_UP or
 * ACTION_CANCEL. It always passes the event on to the parent's handling.
 */
package com.ss.android.homed.uikit.button

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * @Description: SSConstraintLayoutButton
 */
class SSConstraintLayoutButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 按下时的透明度
    private var pressedAlpha: Float = 0.7f

    init {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // When the view is built in code with no attributes, the 0.7 default stays in place.
        if(attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SSButton)
        //pressedAlpha
        pressedAlpha = typedArray.getFloat(R.styleable.SSButton_button_pressed_alpha, pressedAlpha)
        typedArray.recycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A disabled layout still receives the down event but keeps its current alpha.
                if(isEnabled) alpha = pressedAlpha
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
        }
        return super.onTouchEvent(event)
    }
}
