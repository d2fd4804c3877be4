/*
 * A text button built on SSTextView that uses the shared SSButton styleable for its pressed alpha,
 * defaulting to 0.7. While a touch is down on an enabled button the whole view takes that alpha,
 * and on ACTION_UP or ACTION_CANCEL it returns to 1. The parent's onTouchEvent still decides
 * whether the event is consumed.
 */
package com.ss.android.homed.uikit.button

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.ss.android.homed.uikit.textview.SSTextView

/**
 * @Description: SSTextButton，支持按压效果
 *
 * 在style的时候，修改以下属性
 *
 * app:button_pressed_alpha=""
 */
class SSTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SSTextView(context, attrs, defStyleAttr) {
    // 按下时的透明度
    private var pressedAlpha: Float = 0.7f

    init {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // When the view is created in code without attributes, the default pressed alpha is kept.
        if(attrs == null) return

        //pressedAlpha
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SSButton)
        pressedAlpha = typedArray.getFloat(R.styleable.SSButton_button_pressed_alpha, pressedAlpha)
        typedArray.recycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Disabled buttons do not dim, but they still reset to full alpha when the touch
                // ends.
                if(isEnabled) alpha = pressedAlpha
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
        }
        return super.onTouchEvent(event)
    }
}
