/*
 * Colors the characters it covers with a horizontal linear gradient running from x = 0 to a fixed
 * width, built anew each time the text paint is updated.
 */
package com.ss.android.homed.uikit.text

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class GradientSpan : CharacterStyle, UpdateAppearance {
    /**
     * End x of the gradient in the paint's drawing coordinates; past it, CLAMP holds the last
     * color.
     */
    private var mWidth = 0f
    private val mColors: IntArray
    private val mPositions: FloatArray?

    constructor(colorList: IntArray, width: Float) {
        mColors = colorList
        mWidth = width
        // Null positions make LinearGradient spread the colors evenly.
        mPositions = null
    }

    constructor(colorList: IntArray, position: FloatArray?, width: Float) {
        mColors = colorList
        // When non-null, positions must have one entry per color.
        mPositions = position
        mWidth = width
    }

    override fun updateDrawState(tp: TextPaint?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tp), this, changeQuickRedirect, false, 69979).isSupported) {
            return
        }
        // Example: colors red and blue with width 200 give an even blend at x = 100 and solid blue
        // from x = 200 on.
        tp?.shader = LinearGradient(
            0f,
            0f,
            mWidth,
            0f,
            mColors,
            mPositions,
            Shader.TileMode.CLAMP
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
