/*
 * An AppCompatImageView that fades to a configurable alpha while a touch is down and returns to
 * fully opaque when the touch ends or is cancelled. The pressed alpha comes from the SSButton
 * styleable, or defaults to 0.7. The base class still handles every event.
 */
package com.ss.android.homed.uikit.button

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * @Description: SSImageButton
 */
class SSImageButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 按下时的透明度
    private var pressedAlpha: Float = 0.7f

    init {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if(attrs == null) return

        //attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SSButton)
        pressedAlpha = typedArray.getFloat(R.styleable.SSButton_button_pressed_alpha, pressedAlpha)
        typedArray.recycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // There is no isEnabled check here, so a disabled image also dims on a down event.
            MotionEvent.ACTION_DOWN -> alpha = pressedAlpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
        }
        return super.onTouchEvent(event)
    }

}
