package com.ss.android.homed.uikit.span

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Fills the spanned text with a horizontal gradient of the given colours, spread evenly over
 * width pixels from the start of the text.
 */
class GradientTextSpan(private val colors: IntArray, private val width: Float) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint) {
        if (colors.size < 2 || width <= 0f) {
            if (colors.isNotEmpty()) tp.color = colors[0]
            return
        }
        tp.shader = LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.CLAMP)
    }
}
